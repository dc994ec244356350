/*
 * Runs the search entry screen, with a list of recommended terms and a tag layout of past
 * searches. initData fills both by sending POST requests through the app's shared Volley queue,
 * and each request carries a tag so onDestroy can cancel it. The response listeners write into the
 * adapters, so initView must create those adapters before initData sends anything. Tapping a
 * recommended term, a history tag or the search button opens SearchResultActivity with the chosen
 * text in the "search_key" extra and finishes this screen, so going back from the results does not
 * land here.
 */
package com.jalneza.ictpapp.activity.newActivity.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.newAdapter.search.SearchAdapter;
import com.jalneza.ictpapp.adapter.search.HistorySearchAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.entity.newEntity.search.SearchDataListEntity;
import com.jalneza.ictpapp.entity.search.HistorySearchListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Adapter for the recommended-terms list; its data is replaced only when a recommend response
     * brings a non-empty list.
     */
    private SearchAdapter searchAdapter;

    @BindView(R.id.fl_history_search)
    FlowTagLayout fl_history_search;
    private HistorySearchAdapter historySearchAdapter;

    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Set in initData; onDestroy cancels both request tags on it and then drops the reference.
     */
    private RequestQueue requestQueue;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the status_bar_view placeholder as the status bar area, with dark icons and a white
        // navigation bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // data is the tapped term's text, which is passed on unchanged as the search key; finish()
        // removes this screen from the back stack.
        searchAdapter = new SearchAdapter(this, new SearchAdapter.ViewOnclickListener() {
            @Override
            public void onclick(View view, int posi, String data) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("search_key", data);
                startActivity(intent);
                finish();
            }
        });
        rv_recommend.setLayoutManager(new LinearLayoutManager(this));
        rv_recommend.setAdapter(searchAdapter);

        historySearchAdapter = new HistorySearchAdapter(this, new HistorySearchAdapter.ViewOnclickListener() {
            @Override
            public void onclick(View view, int posi, String data) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("search_key", data);
                startActivity(intent);
                finish();
            }
        });
        // Sets FlowTagLayout to multi-checked mode; a tap is still handled by the adapter's own
        // listener, which starts the results screen.
        fl_history_search.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        fl_history_search.setAdapter(historySearchAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        requestQueue = ICTPApplication.ICTPRequest();
        getRecommendSearchList();
        // A missing token becomes an empty string, so the request body always holds a non-null
        // userToken value.
        getHistorySearchListData(SharedPreferencesUtils.getUtoken() != null ? SharedPreferencesUtils.getUtoken() : "");
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                // The raw text of the field is sent as it is, with no trimming or empty check, so
                // an empty field opens the results with "" as the key.
                intent.putExtra("search_key", et_key.getText().toString());
                startActivity(intent);
                finish();
                break;
        }
    }

    private void getRecommendSearchList() {
        GsonRequest gsonRequest = new GsonRequest<SearchDataListEntity>(
                Request.Method.POST,
                null,
                URL.RecommendSearchURL,
                SearchDataListEntity.class,
                new Response.Listener<SearchDataListEntity>() {
                    @Override
                    public void onResponse(SearchDataListEntity entity) {
                        // An empty or missing list leaves the current recommendations in place
                        // instead of clearing them.
                        if (entity.getDatas() != null && entity.getDatas().size() != 0) {
                            searchAdapter.setDataList(entity.getDatas());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        // The tag must match the string passed to cancelAll in onDestroy, or the request outlives
        // the screen.
        gsonRequest.setTag("recommend_search");
        requestQueue.add(gsonRequest);
    }

    /**
     * 获取历史搜索
     */
    private void getHistorySearchListData(String userToken) {
        // The request body has a single form field, userToken.
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);

        GsonRequest<HistorySearchListEntity> gsonRequest = new GsonRequest<>(
                Request.Method.POST,
                map,
                URL.HistorySearchURL,
                HistorySearchListEntity.class,
                new Response.Listener<HistorySearchListEntity>() {
                    @Override
                    public void onResponse(HistorySearchListEntity entity) {
                        // Only a response whose code is the string "200" and whose list is
                        // non-null reaches the adapter. For example, a 200 response with an empty
                        // list is handed to the adapter and then hides the history layout.
                        if (entity.getCode().equals("200")
                                && entity.getDatas() != null) {
                            historySearchAdapter.setData(entity.getDatas());
                            if ((entity.getDatas().size() == 0) || entity.getDatas() == null) {
                                fl_history_search.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        gsonRequest.setTag("history_search");
        requestQueue.add(gsonRequest);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // peekDecorView returns null rather than creating the decor, and the window token is null
        // when the view is not attached; either case means there is no window to hide the keyboard
        // from.
        View localView = getWindow().peekDecorView();
        if (localView == null || localView.getWindowToken() == null) {
            return;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when the results screen is started, so the soft keyboard
        // does not stay open over the next screen.
        hideKeyBoard();//隐藏键盘
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a destroy that happens before initData has assigned the queue.
        if (requestQueue != null) {
            requestQueue.cancelAll("recommend_search");
            requestQueue.cancelAll("history_search");
            requestQueue = null;
        }
    }
}
