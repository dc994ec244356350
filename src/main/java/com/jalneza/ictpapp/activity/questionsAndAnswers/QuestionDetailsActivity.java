/*
 * Shows one question. On start it POSTs the stored user token and the question id from the intent,
 * then fills the header, the like and favorite icons, the image grid and the comment list from the
 * reply. Taps on the favorite and like views send separate add or remove requests, chosen by
 * favoriteState and zanState, and only a successful response changes those flags. Replies open a
 * floating editor; submitting posts the text with a parent id taken from the question, a top-level
 * comment or a child reply, and on success reloads the whole detail. Every request carries a tag
 * that onDestroy cancels.
 */
package com.jalneza.ictpapp.activity.questionsAndAnswers;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.questionComment.QuestionCommentAdapter;
import com.jalneza.ictpapp.adapter.questionComment.QuestionImageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.entity.questionComment.QuestionDataEntity;
import com.jalneza.ictpapp.entity.questionComment.QuestionListDataEntity;
import com.jalneza.ictpapp.floatingeditor.EditorCallback;
import com.jalneza.ictpapp.floatingeditor.EditorHolder;
import com.jalneza.ictpapp.floatingeditor.FloatEditorActivity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答详情
 */

public class QuestionDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_question_title)
    TextView tv_question_title;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_answer)
    TextView tv_answer;

    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    @BindView(R.id.tv_question_content)
    TextView tv_question_content;

    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    @BindView(R.id.tv_question_zan)
    TextView tv_question_zan;

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.view_1)
    View view_1;

    /**
     * Application-wide Volley queue; every request here is added to it with a tag so onDestroy can
     * cancel it.
     */
    private RequestQueue requestQueue;

    /**
     * Question id from the intent extra "question_id"; sent as issue_id or sourceId, and also as
     * parent_id for a top-level answer.
     */
    private String question_id;

    /**
     * Favorite flag, "1" or "0". It is set from is_favorite on load and by a successful add or
     * delete, and the tv_collect tap reads it to choose which request to send.
     */
    private String favoriteState = "0";

    /**
     * Like flag, "1" or "0". It is set from is_like on load and by a successful like or cancel,
     * and the tv_question_zan tap reads it to choose the request.
     */
    private String zanState = "0";

    /**
     * Scratch drawable shared by every icon update; each update replaces it before setting bounds,
     * so it holds no lasting state.
     */
    private Drawable drawable;

    private QuestionCommentAdapter questionCommentAdapter;

    private QuestionImageAdapter questionImageAdapter;

    /**
     * Last successfully loaded question. The comment-reply callbacks read issue_id and comment ids
     * from it, so they depend on a load having succeeded first.
     */
    private QuestionListDataEntity questionListDataEntity;

    /**
     * Puts the status bar over the status_bar_view placeholder, with dark status icons and a white
     * navigation bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fixed heading shown until the details response replaces it with the issue title.
        tv_question_title.setText("详情");
        ICTPApplication.getInstance().addActivity(this);
        requestQueue = ICTPApplication.ICTPRequest();
        question_id = getIntent().getStringExtra("question_id");
        // The comment adapter reports two kinds of tap: a top-level comment (group position only)
        // and a child reply (group and child position). Both open the same floating editor and
        // differ only in which comment id becomes parent_id.
        questionCommentAdapter = new QuestionCommentAdapter(this, new QuestionCommentAdapter.ViewOnclick() {
            @Override
            public void viewOnclick(View view, int groupPosition) {
                FloatEditorActivity.openEditor(QuestionDetailsActivity.this, "回复 ", new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        // groupPosition indexes the comment list of the last loaded question, so
                        // the adapter rows must match that list; the reply's parent is that
                        // comment's id.
                        submitCommentAndReply(SharedPreferencesUtils.getUtoken()
                                , content.toString()
                                , questionListDataEntity.getIssue_id()
                                , questionListDataEntity.getComment_list().get(groupPosition).getComment_id());
                    }

                    @Override
                    public void onAttached(ViewGroup rootView) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, new EditorHolder(R.layout.layout_send_discuss, 0, R.id.iv_send, R.id.et_reply));
            }

            @Override
            public void viewOnclick(View view, int groupPosition, int position) {
                FloatEditorActivity.openEditor(QuestionDetailsActivity.this, "回复 ", new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        // For a child reply, the child's own comment_id is the parent, found first
                        // by groupPosition and then by position.
                        submitCommentAndReply(SharedPreferencesUtils.getUtoken()
                                , content.toString()
                                , questionListDataEntity.getIssue_id()
                                , questionListDataEntity.getComment_list().get(groupPosition).getChildList().get(position).getComment_id());
                    }

                    @Override
                    public void onAttached(ViewGroup rootView) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, new EditorHolder(R.layout.layout_send_discuss, 0, R.id.iv_send, R.id.et_reply));
            }
        });
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        rv_comment.setAdapter(questionCommentAdapter);
        questionImageAdapter = new QuestionImageAdapter(this);
        // Three columns, so five attached images, for example, take two rows (3 + 2).
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        rv_img.setAdapter(questionImageAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sent with whatever token is stored, so the details load even when the token is empty,
        // which the tap handlers treat as not logged in.
        getQuestionDetails(SharedPreferencesUtils.getUtoken(), question_id);
    }

    /**
     * POSTs the token and issue id. A code-200 response fills the title, favorite and like icons, answer
     * count, time, content, images and comments. Any other code, or a network error, leaves the
     * screen as it was.
     */
    public void getQuestionDetails(String userToken, String issue_id) {

        Map<String, String> item = new HashMap<>();
        item.put("userToken", userToken);
        item.put("issue_id", issue_id);

        GsonRequest<QuestionDataEntity> request = new GsonRequest<QuestionDataEntity>(com.android.volley.Request.Method.POST, item, URL.GetQuestionDetailsURL, QuestionDataEntity.class, new Response.Listener<QuestionDataEntity>() {
            @Override
            public void onResponse(QuestionDataEntity questionDataEntity) {

                // The code is compared here as a number, while the action responses below compare
                // it as the string "200".
                if (questionDataEntity.getCode() == 200) {
                    // Stored before any view is touched so the reply callbacks can use it.
                    questionListDataEntity = questionDataEntity.getDatas();
                    tv_question_title.setText(questionDataEntity.getDatas().getIssue_title());
                    // An is_favorite of 1 means favorited and shows xin_liang; any other value
                    // shows hongxin.
                    if (questionDataEntity.getDatas().getIs_favorite() == 1) {
                        favoriteState = "1";
                        drawable = getResources().getDrawable(R.drawable.xin_liang, null);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; with no bounds the icon would be drawn at
                        // zero size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        favoriteState = "0";
                        drawable = getResources().getDrawable(R.drawable.hongxin, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(drawable, null, null, null);
                    }
                    if (questionDataEntity.getDatas().getIs_like() == 1) {
                        zanState = "1";
                        drawable = getResources().getDrawable(R.drawable.zan1, null);
                    } else {
                        zanState = "0";
                        drawable = getResources().getDrawable(R.drawable.zan2, null);
                    }
                    // Bounds are set once here because both like branches assign drawable.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_question_zan.setCompoundDrawables(drawable, null, null, null);
                    // comment_num feeds both the answer label and the bracketed count; for
                    // example, 4 gives "4个回答" here and "(4)" below.
                    tv_answer.setText(questionDataEntity.getDatas().getComment_num() + "个回答");
                    tv_send_time.setText(questionDataEntity.getDatas().getCreate_time());
                    // An empty content string hides the text view, and any other content is parsed
                    // as HTML. Visibility is set in both branches because the same views are
                    // refilled after each reply.
                    if (questionDataEntity.getDatas().getIssue_content().equals("")) {
                        tv_question_content.setVisibility(View.GONE);
                    } else {
                        tv_question_content.setText(Html.fromHtml(questionDataEntity.getDatas().getIssue_content()));
                        tv_question_content.setVisibility(View.VISIBLE);
                    }
                    // Both adapters receive whole lists, which replace the previous ones on a
                    // reload.
                    questionImageAdapter.setDataList(questionDataEntity.getDatas().getAttachment_list());
                    tv_comment_num.setText("(" + questionDataEntity.getDatas().getComment_num() + ")");
                    questionCommentAdapter.setDataList(questionDataEntity.getDatas().getComment_list());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Each tag must match a cancelAll call in onDestroy.
        request.setTag("question_details");
        requestQueue.add(request);

    }

    /**
     * Adds this question to favorites. A "200" response marks it favorited and shows the xin_liang
     * icon, any other code shows the server's message, and a network error changes nothing.
     */
    public void AddFavorite(String userToken, String sourceId, String favoriteType) {

        Map<String, String> item = new HashMap<>();
        item.put("userToken", userToken);
        item.put("sourceId", sourceId);
        item.put("favoriteType", favoriteType);

        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(com.android.volley.Request.Method.POST, item, URL.AddFavoriteURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if (response.getCode().equals("200")) {
                    favoriteState = "1";
                    drawable = getResources().getDrawable(R.drawable.xin_liang, null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Toast.makeText(QuestionDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setTag("add_favorite");
        requestQueue.add(request);

    }

    /**
     * Reverse of AddFavorite: on "200" it resets favoriteState to "0" and shows hongxin. Other
     * codes show the server's message, and a network error changes nothing.
     */
    public void deleteFavorite(String userToken, String sourceId) {

        Map<String, String> item = new HashMap<>();
        item.put("userToken", userToken);
        item.put("sourceId", sourceId);

        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(com.android.volley.Request.Method.POST, item, URL.DeleteFavoriteURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if (response.getCode().equals("200")) {
                    favoriteState = "0";
                    drawable = getResources().getDrawable(R.drawable.hongxin, null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Toast.makeText(QuestionDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setTag("delete_favorite");
        requestQueue.add(request);

    }

    /**
     * Sends a like for the issue. On "200" it shows the zan1 icon on tv_question_zan; a network
     * error shows a toast.
     */
    public void dianZan(String userToken, String issue_id) {

        Map<String, String> item = new HashMap<>();
        item.put("userToken", userToken);
        item.put("issue_id", issue_id);

        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(com.android.volley.Request.Method.POST, item, URL.AddIssueLikeURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if (response.getCode().equals("200")) {
                    // Only a confirmed like flips zanState, so after a failed request the next tap
                    // sends a like again.
                    zanState = "1";
                    drawable = getResources().getDrawable(R.drawable.zan1, null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_question_zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Toast.makeText(QuestionDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(QuestionDetailsActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("zan");
        requestQueue.add(request);

    }

    /**
     * Removes the like. On "200" it resets zanState and shows zan2, other codes show the server's
     * message, and a network error changes nothing.
     */
    public void cancelDianZan(String userToken, String issue_id) {

        Map<String, String> item = new HashMap<>();
        item.put("userToken", userToken);
        item.put("issue_id", issue_id);

        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(com.android.volley.Request.Method.POST, item, URL.CancelIssueLikeURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if (response.getCode().equals("200")) {
                    zanState = "0";
                    drawable = getResources().getDrawable(R.drawable.zan2, null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_question_zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Toast.makeText(QuestionDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setTag("cancel_zan");
        requestQueue.add(request);

    }

    /**
     * Posts the comment text under issue_id, with parent_id naming what is answered: a comment id
     * for a reply to a comment, or the question id for a top-level answer. Success shows
     * question_tv4 and reloads the full details so the new comment and count appear; failure shows
     * the server's message or a fixed text.
     */
    public void submitCommentAndReply(String userToken, String comment, String issue_id, String parent_id) {

        Map<String, String> item = new HashMap<>();
        item.put("userToken", userToken);
        item.put("comment", comment);
        item.put("issue_id", issue_id);
        item.put("parent_id", parent_id);

        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(com.android.volley.Request.Method.POST, item, URL.SubmitCommentURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if (response.getCode().equals("200")) {
                    Toast.makeText(QuestionDetailsActivity.this, getResources().getString(R.string.question_tv4), Toast.LENGTH_SHORT).show();
                    // The reload uses the stored question_id, not the issue_id argument.
                    getQuestionDetails(SharedPreferencesUtils.getUtoken(), question_id);
                } else {
                    Toast.makeText(QuestionDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(QuestionDetailsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("submit_comment");
        requestQueue.add(request);

    }

    /**
     * Handles the back, favorite, like and answer views. Favorite and like need a non-empty stored
     * token; with an empty one they only show a login prompt.
     */
    @OnClick({R.id.ll_back, R.id.tv_collect, R.id.tv_question_zan, R.id.tv1})
    public void viewOnlClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_collect:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The request depends on the last confirmed state: "1" removes the favorite,
                    // and anything else adds it with favoriteType "3".
                    if (favoriteState.equals("1")) {
                        deleteFavorite(SharedPreferencesUtils.getUtoken(), question_id);
                    } else {
                        AddFavorite(SharedPreferencesUtils.getUtoken(), question_id, "3");
                    }
                }
                break;
            case R.id.tv_question_zan:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                } else if (zanState.equals("1")) {
                    cancelDianZan(SharedPreferencesUtils.getUtoken(), question_id);
                } else {
                    dianZan(SharedPreferencesUtils.getUtoken(), question_id);
                }
                break;
            case R.id.tv1:
                // A top-level answer passes question_id as both issue_id and parent_id. Unlike
                // favorite and like, this path does not check the token.
                FloatEditorActivity.openEditor(QuestionDetailsActivity.this, "回复 ", new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        submitCommentAndReply(SharedPreferencesUtils.getUtoken()
                                , content.toString()
                                , question_id
                                , question_id);
                    }

                    @Override
                    public void onAttached(ViewGroup rootView) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, new EditorHolder(R.layout.layout_send_discuss, 0, R.id.iv_send, R.id.et_reply));

                break;
        }
    }

    /**
     * Cancels every tag used above, so Volley delivers no response to views after the activity is
     * gone; a new request type needs its tag added here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll("question_details");
            requestQueue.cancelAll("cancel_zan");
            requestQueue.cancelAll("submit_comment");
            requestQueue.cancelAll("zan");
            requestQueue.cancelAll("delete_favorite");
            requestQueue.cancelAll("add_favorite");
        }
    }
}
