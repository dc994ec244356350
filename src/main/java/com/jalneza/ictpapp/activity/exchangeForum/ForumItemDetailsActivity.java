/*
 * Shows one exchange-forum post by id and lets the signed-in user like it, unlike it, and post
 * comments or replies. initView reads the post id from the launching intent and wires up the
 * comment list, the attachment list and the attachment scroll handling. initData then fetches the
 * detail, and its response fills the header views and both adapters and records the favorite and
 * like states. Like, unlike and comment requests go through the same shared queue. A successful
 * comment triggers a fresh detail fetch, while like and unlike update the icon and the cached
 * count in place. Each request carries a tag that onDestroy cancels, and the accelerometer
 * listener is registered only between onResume and onPause.
 */
package com.jalneza.ictpapp.activity.exchangeForum;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.forum.ForumResourceAdapter;
import com.jalneza.ictpapp.adapter.questionComment.QuestionCommentAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.ScrollViewWithListView;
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
 * 交流论坛详情界面
 */
public class ForumItemDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_send)
    ImageView iv_shared;
    @BindView(R.id.tv_forum_title)
    TextView tv_forum_title;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_forum_content)
    TextView tv_forum_content;
    @BindView(R.id.lv_resource)
    ScrollViewWithListView lv_resource;
    @BindView(R.id.tv_forum_zan)
    TextView tv_forum_zan;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_send_forum)
    TextView tv_send_forum;

    /**
     * Shared application queue, assigned in initData and set to null in onDestroy, so the request
     * methods may only run after initData.
     */
    private RequestQueue requestQueue;
    private SensorManager sensorManager;
    /**
     * Jzvd listener that is fed accelerometer events only while the screen is resumed.
     */
    private Jzvd.JZAutoFullscreenListener sensorEventListener;

    private QuestionCommentAdapter questionCommentAdapter;
    private ForumResourceAdapter forumResourceAdapter;
    //帖子id
    private String forumId;
    /**
     * Last detail payload with code 200. The reply callbacks read the forum id and comment ids
     * from it, and like and unlike adjust its like count. It stays null until the first successful
     * detail response.
     */
    private QuestionListDataEntity questionListDataEntity;
    /**
     * Reused scratch drawable. Each state change loads a fresh one, sets its bounds to its minimum
     * size and attaches it as the left compound drawable, because setCompoundDrawables draws
     * nothing without bounds.
     */
    private Drawable drawable; //用于在文字前面显示图片
    // 0代表未收藏，1代表已收藏
    private String favoriteState = "0";
    //点赞状态
    private String zanState = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_details;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).
                statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the device memory class and the heap figures and logs them. The Runtime values are
        // in bytes and are divided by 1024*1024 to give megabytes; for example, a maxMemory of
        // 268435456 prints 256.0.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int i = activityManager.getMemoryClass();
        System.out.println("memory: " + i);

        float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
        float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
        float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));
        Log.e("mainactivity", "maxMemory: " + maxMemory);
        Log.e("mainactivity", "totalMemory: " + totalMemory);
        Log.e("mainactivity", "freeMemory: " + freeMemory);

        // Registers with the application's activity list; onDestroy removes it again.
        ICTPApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Post id used for the detail fetch, like and unlike, top-level comments and the refresh
        // after a comment. It is null if the extra is missing.
        forumId = intent.getStringExtra("forumId");

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();

        tv_title.setText("详情");
        // The two-argument callback receives a comment position, and the three-argument one also
        // receives a child position. Both open the floating editor and send the text with the id
        // of the comment at that position as parent.
        questionCommentAdapter = new QuestionCommentAdapter(this, new QuestionCommentAdapter.ViewOnclick() {
            @Override
            public void viewOnclick(View view, int position) {
                FloatEditorActivity.openEditor(ForumItemDetailsActivity.this, "回复 ", new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        //提交回复
                        submitCommentAndReply(SharedPreferencesUtils.getUtoken(), content.toString(), questionListDataEntity.getForum_id(), questionListDataEntity.getComment_list().get(position).getComment_id());
                    }

                    @Override
                    public void onAttached(ViewGroup contentView) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, new EditorHolder(R.layout.layout_send_discuss, 0, R.id.iv_send, R.id.et_reply));
            }

            @Override
            public void viewOnclick(View view, int position, int childPosition) {
                FloatEditorActivity.openEditor(ForumItemDetailsActivity.this, "回复 ", new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        //回复子评论，仍以所属评论为上级
                        submitCommentAndReply(SharedPreferencesUtils.getUtoken(), content.toString(), questionListDataEntity.getForum_id(), questionListDataEntity.getComment_list().get(position).getComment_id());
                    }

                    @Override
                    public void onAttached(ViewGroup contentView) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, new EditorHolder(R.layout.layout_send_discuss, 0, R.id.iv_send, R.id.et_reply));
            }
        }
        );
        // Comments are laid out as a single vertical list.
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        rv_comment.setAdapter(questionCommentAdapter);
        forumResourceAdapter = new ForumResourceAdapter(this);
        // The attachment adapter is cleared and refilled on each successful detail response.
        lv_resource.setAdapter(forumResourceAdapter);
        //滑出可见区域的视频停止播放
        lv_resource.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing to check unless a Jzvd player is current.
                if (Jzvd.CURRENT_JZVD == null) return;
                // lastVisibleItem is one past the last visible row. With firstVisibleItem 2 and
                // visibleItemCount 3 it is 5, so rows 2 to 4 are on screen.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                // Only players with a non-negative list position are compared against the visible
                // range.
                if (currentPlayPosition >= 0) {
                    // In the example above, a player at row 1 or row 5 is off screen and all
                    // videos are released, unless it is in fullscreen, where scrolling the list
                    // must not stop it.
                    if ((currentPlayPosition < firstVisibleItem || currentPlayPosition > (lastVisibleItem - 1))) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        //获取数据
        requestQueue = ICTPApplication.ICTPRequest();
        getForumItemDetailsData(forumId, SharedPreferencesUtils.getUtoken());
    }

    @OnClick({R.id.iv_back, R.id.tv_forum_zan, R.id.tv1})
    public void viewOnclick(View view) {
        // All three bound clicks arrive here through the binding class.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Without a token the user only gets a prompt. Otherwise zanState chooses unlike when
            // it is "1" and like when it is not. The state flips only after the server answers
            // 200, so a failed request leaves the same choice for the next tap.
            case R.id.tv_forum_zan:
                //点赞
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    //未登录
                    Toast.makeText(ForumItemDetailsActivity.this, "请登录", Toast.LENGTH_SHORT).show();
                } else {
                    //已登录
                    if (zanState.equals("1")) {
                        //已点赞，取消点赞
                        cancelDianZan(SharedPreferencesUtils.getUtoken(), forumId);
                    } else {
                        //未点赞，点赞
                        dianZan(SharedPreferencesUtils.getUtoken(), forumId);
                    }
                }
                break;
            // A top-level comment sends forumId as both forum_id and parent_id, while replies send
            // a comment id as parent instead.
            case R.id.tv1:
                //发布评论
                FloatEditorActivity.openEditor(ForumItemDetailsActivity.this, "回复 ", new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        //提交评论
                        submitCommentAndReply(SharedPreferencesUtils.getUtoken(), content.toString(), forumId, forumId);
                    }

                    @Override
                    public void onAttached(ViewGroup contentView) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, new EditorHolder(R.layout.layout_send_discuss, 0, R.id.iv_send, R.id.et_reply));
                break;
        }
    }

    /**
     * 获取论坛帖子详情
     */
    public void getForumItemDetailsData(String forum_id, String userToken) {
        // Posts the user token and post id. On code 200 the payload replaces
        // questionListDataEntity and repopulates the page. Other codes and network errors leave
        // the page as it was, and errors are only logged.
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("forum_id", forum_id);
        GsonRequest<QuestionDataEntity> gsonRequest = new GsonRequest<QuestionDataEntity>(Request.Method.POST, map, URL.GetForumDetailURL, QuestionDataEntity.class,
                new Response.Listener<QuestionDataEntity>() {
                    @Override
                    public void onResponse(QuestionDataEntity response) {
                        // The detail response compares its code as a number, while the other
                        // responses compare it with the string "200".
                        if (response.getCode() == 200) {
                            questionListDataEntity = response.getDatas();
                            tv_forum_title.setText(response.getDatas().getForum_title());
                            //收藏状态
                            if (response.getDatas().getIs_favorite() == 1) {
                                // is_favorite 1 gives favoriteState "1" and the xin_liang icon,
                                // and any other value gives "0" and hongxin. Only the icon on
                                // tv_collect changes here; its text is left as laid out.
                                favoriteState = "1";
                                drawable = getResources().getDrawable(R.drawable.xin_liang, null);
                            } else {
                                favoriteState = "0";
                                drawable = getResources().getDrawable(R.drawable.hongxin, null);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collect.setCompoundDrawables(drawable, null, null, null);
                            //回答个数
                            tv_answer.setText(response.getDatas().getComment_num() + "个回答");
                            //提问时间
                            tv_send_time.setText(response.getDatas().getCreate_time());
                            //提问内容
                            tv_forum_content.setText(Html.fromHtml(response.getDatas().getForum_content()));
                            //图片视频
                            forumResourceAdapter.claer();
                            // The adapter is cleared just before this, so each refresh starts from
                            // an empty attachment list.
                            forumResourceAdapter.setDataList(response.getDatas().getAttachment_list());
                            //点赞状态
                            if (response.getDatas().getIs_like() == 1) {
                                zanState = "1";
                                // is_like 1 selects zan1 and state "1", and any other value
                                // selects zan2 and "0". The like handlers use the same pairing.
                                drawable = getResources().getDrawable(R.drawable.zan1, null);
                            } else {
                                zanState = "0";
                                drawable = getResources().getDrawable(R.drawable.zan2, null);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_forum_zan.setCompoundDrawables(drawable, null, null, null);
                            //点赞数量
                            tv_forum_zan.setText(response.getDatas().getLike_num() + "");
                            //评论个数
                            tv_comment_num.setText("(" + response.getDatas().getComment_num() + ")");
                            //评论列表
                            questionCommentAdapter.claer();
                            // The comment adapter is cleared and filled the same way, so after a
                            // reply the list matches what the server returned.
                            questionCommentAdapter.setDataList(response.getDatas().getComment_list());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("log", error.toString());
            }
        });
        // This tag must match a cancelAll call in onDestroy.
        gsonRequest.setTag("get_forum_details");
        requestQueue.add(gsonRequest);
    }

    /**
     * 帖子点赞
     */
    public void dianZan(String userToken, String forum_id) {
        // Sends a like for the post. On code 200 it switches to the liked icon and state. Other
        // codes show the server's message, and network failures show a generic toast.
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("forum_id", forum_id);
        GsonRequest<PublicResultDataEntity> gsonRequest = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, map, URL.AddForumLikeURL, PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity response) {
                        // A 200 is the only outcome that changes zanState or the count.
                        if (response.getCode().equals("200")) {
                            //点赞成功
                            zanState = "1";
                            drawable = getResources().getDrawable(R.drawable.zan1, null);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_forum_zan.setCompoundDrawables(drawable, null, null, null);
                            // The entity's count follows each success, so liking after unliking
                            // counts from the number shown. Before the detail has loaded there is
                            // no count yet; the detail brings it.
                            if (questionListDataEntity != null) {
                                questionListDataEntity.setLike_num(questionListDataEntity.getLike_num() + 1);
                                tv_forum_zan.setText(questionListDataEntity.getLike_num() + "");
                            }
                        } else {
                            //点赞失败
                            Toast.makeText(ForumItemDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ForumItemDetailsActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("forum_zan");
        requestQueue.add(gsonRequest);
    }

    /**
     * 取消帖子点赞
     */
    public void cancelDianZan(String userToken, String forum_id) {
        // Mirror of dianZan, using the unlike endpoint. On 200 the icon returns to zan2 and the
        // cached count drops by one; for example, 5 shown becomes 4.
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("forum_id", forum_id);
        GsonRequest<PublicResultDataEntity> gsonRequest = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, map, URL.CancelForumLikeURL, PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity response) {
                        if (response.getCode().equals("200")) {
                            //取消点赞成功
                            zanState = "0";
                            drawable = getResources().getDrawable(R.drawable.zan2, null);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_forum_zan.setCompoundDrawables(drawable, null, null, null);
                            if (questionListDataEntity != null) {
                                questionListDataEntity.setLike_num(questionListDataEntity.getLike_num() - 1);
                                tv_forum_zan.setText(questionListDataEntity.getLike_num() + "");
                            }
                        } else {
                            //取消点赞失败
                            Toast.makeText(ForumItemDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ForumItemDetailsActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("cancel_zan");
        requestQueue.add(gsonRequest);
    }

    /**
     * 发表评论或者回复评论
     */
    public void submitCommentAndReply(String userToken, String comment, String forum_id, String parent_id) {
        // parent_id is the post id for a top-level comment or a comment id for a reply, and the
        // same endpoint handles both.
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("comment", comment);
        map.put("forum_id", forum_id);
        map.put("parent_id", parent_id);
        GsonRequest<PublicResultDataEntity> gsonRequest = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, map, URL.SubmitForumCommentURL, PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity response) {
                        // On success the whole detail is fetched again rather than inserting the
                        // comment locally, so the counts and the comment list come from the
                        // server.
                        if (response.getCode().equals("200")) {
                            //发表成功
                            Toast.makeText(ForumItemDetailsActivity.this, getResources().getString(R.string.question_tv4), Toast.LENGTH_SHORT).show();
                            //刷新数据
                            getForumItemDetailsData(forumId, SharedPreferencesUtils.getUtoken());
                        } else {
                            //发表失败
                            Toast.makeText(ForumItemDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ForumItemDetailsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("submit_comment");
        requestQueue.add(gsonRequest);
    }

    //视频全屏时返回键先退出全屏
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accelerometer readings go to the Jzvd listener at the normal rate only while the screen
        // is visible.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering the sensor and releasing all videos on pause stops playback in the
        // background, so a resumed page shows no playing video.
        sensorManager.unregisterListener(sensorEventListener);
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops queued responses from reaching their listeners and touching
        // views after destroy. Any new request type needs its tag added here too.
        if (requestQueue != null) {
            requestQueue.cancelAll("get_forum_details");
            requestQueue.cancelAll("forum_zan");
            requestQueue.cancelAll("cancel_zan");
            requestQueue.cancelAll("submit_comment");
        }
        requestQueue = null;
        forumResourceAdapter.reBitmap();
        ICTPApplication.getInstance().removeActivity(this);
    }
}
