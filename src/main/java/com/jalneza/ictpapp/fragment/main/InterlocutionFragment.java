/*
 * Runs the main-screen questions tab: it fetches the question list, shows it in a RecyclerView,
 * and lets the user post a new question. A fetch posts the stored user token to
 * URL.GetAllssueListURL through a GsonRequest on the app-wide Volley queue. It runs each time the
 * tab becomes visible, and again when SendQuestionActivity, started for request 1021, returns
 * result 1020. The reply decides whether rv_questions or tv_no_result is shown. Each request is
 * tagged "all_issue_list" so that onDestroyView can cancel any still pending and close the loading
 * dialog.
 */
package com.jalneza.ictpapp.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.questionsAndAnswers.SendQuestionActivity;
import com.jalneza.ictpapp.adapter.search.SearchFourAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.search.QuestionsListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页面-问答界面
 */
public class InterlocutionFragment extends BaseImmersionFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_questions)
    RecyclerView rv_questions;
    @BindView(R.id.tv_no_result)
    TextView tv_no_result;

    // SendQuestionActivity发布成功后返回1020
    private static final int SEND_QUESTION_REQUEST = 1021;
    private static final int SEND_QUESTION_RESULT = 1020;

    /**
     * The application-wide queue from ICTPApplication; because other screens share it,
     * onDestroyView cancels only by this fragment's tag.
     */
    private RequestQueue requestQueue;
    /**
     * Shown at the start of every fetch and dismissed in both the success and error listeners, and
     * again in onDestroyView if it is still showing.
     */
    private LoadingDialog loadingDialog;
    private SearchFourAdapter searchFourAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interlocution;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // getQuestionsList uses loadingDialog and searchFourAdapter, so these must be set before
        // the first fetch.
        requestQueue = ICTPApplication.ICTPRequest();
        loadingDialog = new LoadingDialog(getActivity());
        tv_title.setText(R.string.main_text_3);
        searchFourAdapter = new SearchFourAdapter(getActivity());
        rv_questions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_questions.setAdapter(searchFourAdapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Fetching on every show keeps the list current when the user comes back to the tab; a
        // hidden tab makes no request.
        if (isVisible) {
            getQuestionsList(SharedPreferencesUtils.getUtoken());
        }
    }

    @OnClick({R.id.tv_ask})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_ask:
                // An empty token stands for no login here. LoginActivity is started without a
                // request code, so its return never reaches onActivityResult.
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    //登录页面
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), SendQuestionActivity.class), SEND_QUESTION_REQUEST);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled or otherwise finished SendQuestionActivity leaves the
        // list as it was.
        if (requestCode == SEND_QUESTION_REQUEST && resultCode == SEND_QUESTION_RESULT) {
            getQuestionsList(SharedPreferencesUtils.getUtoken());
        }
    }

    //获取问答列表
    private void getQuestionsList(String token) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // The token is sent even when it is empty, so logged-out users still get a list.
        map.put("userToken", token);
        GsonRequest<QuestionsListEntity> gsonRequest = new GsonRequest<>(Request.Method.POST, map, URL.GetAllssueListURL,
                QuestionsListEntity.class, new Response.Listener<QuestionsListEntity>() {
            @Override
            public void onResponse(QuestionsListEntity response) {
                loadingDialog.dismiss();
                // 200 is the code field in the parsed body, not the HTTP status; any other value
                // only shows a toast and leaves both views as they were.
                if (response.getCode() == 200) {
                    if (response.getDatas().size() > 0) {
                        rv_questions.setVisibility(View.VISIBLE);
                        tv_no_result.setVisibility(View.GONE);
                        searchFourAdapter.setDataList(response.getDatas());
                    } else {
                        rv_questions.setVisibility(View.GONE);
                        tv_no_result.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // Reached for network failures and also for bodies that GsonRequest could not
                // parse.
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("all_issue_list");
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onDestroyView() {
        // Cancelling by tag stops Volley from delivering a late reply to listeners that would
        // touch views already gone.
        if (requestQueue != null) {
            requestQueue.cancelAll("all_issue_list");
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
