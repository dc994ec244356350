/*
 * Shows the signed-in user's saved items in three lists, one each for the types course, news and
 * issue, with three tab labels to switch between them. initView creates the loading dialog and one
 * adapter per list. initData takes the shared request queue and loads the course list first;
 * getCollectData needs both the dialog and the queue to exist. Each tab click shows its own list,
 * hides the other two and asks the server again for that type with the stored user token. The
 * response callback fills only the adapter that matches the requested type, and onDestroy cancels
 * any request still pending under the my_collect tag.
 */
package com.jalneza.ictpapp.activity.personCenter;

import android.view.View;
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
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.search.SearchFour1Adapter;
import com.jalneza.ictpapp.adapter.search.SearchThreeAdapter;
import com.jalneza.ictpapp.adapter.search.SearchTwoAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.search.SearchResultListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.rv_collect_two)
    RecyclerView rv_collect_two;
    @BindView(R.id.rv_collect_one)
    RecyclerView rv_collect_one;
    @BindView(R.id.rv_collect_three)
    RecyclerView rv_collect_three;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * Set in initData; getCollectData adds its request here and onDestroy cancels by tag.
     */
    private RequestQueue requestQueue;
    /**
     * Adapter names are offset from list names: SearchTwoAdapter backs rv_collect_one (course),
     * SearchThreeAdapter rv_collect_two (news) and SearchFour1Adapter rv_collect_three (issue).
     */
    private SearchTwoAdapter searchTwoAdapter;
    private SearchThreeAdapter searchThreeAdapter;
    private SearchFour1Adapter searchFourAdapter;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Binds the immersion bar to the status_bar_view placeholder, with dark status icons and a
        // white navigation bar.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here because every getCollectData call shows and dismisses it.
        loadingDialog = new LoadingDialog(this);
        tv_title.setText(R.string.center_text11);
        searchTwoAdapter = new SearchTwoAdapter(this);
        rv_collect_one.setLayoutManager(new LinearLayoutManager(this));
        rv_collect_one.setAdapter(searchTwoAdapter);
        searchThreeAdapter = new SearchThreeAdapter(this);
        rv_collect_two.setLayoutManager(new LinearLayoutManager(this));
        rv_collect_two.setAdapter(searchThreeAdapter);
        searchFourAdapter = new SearchFour1Adapter(this);
        rv_collect_three.setLayoutManager(new LinearLayoutManager(this));
        rv_collect_three.setAdapter(searchFourAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The queue must be set before the first getCollectData call below, which adds to it.
        requestQueue = ICTPApplication.ICTPRequest();
        // Course items are loaded first, which matches the tv_one tab.
        getCollectData(SharedPreferencesUtils.getUtoken(), "course");
    }

    @OnClick({R.id.ll_back, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_one:
                rv_collect_one.setVisibility(View.VISIBLE);
                rv_collect_two.setVisibility(View.GONE);
                rv_collect_three.setVisibility(View.GONE);
                // Every tab click fetches again; there is no cache, so switching tabs always shows
                // the loading dialog.
                getCollectData(SharedPreferencesUtils.getUtoken(), "course");
                break;
            case R.id.tv_two:
                rv_collect_one.setVisibility(View.GONE);
                rv_collect_two.setVisibility(View.VISIBLE);
                rv_collect_three.setVisibility(View.GONE);
                getCollectData(SharedPreferencesUtils.getUtoken(), "news");
                break;
            case R.id.tv_three:
                rv_collect_one.setVisibility(View.GONE);
                rv_collect_two.setVisibility(View.GONE);
                rv_collect_three.setVisibility(View.VISIBLE);
                getCollectData(SharedPreferencesUtils.getUtoken(), "issue");
                break;
        }
    }

    /**
     * 获取收藏
     */
    public void getCollectData(final String userToken, final String type) {
        // The dialog is dismissed in both the success and the error listener; if onDestroy cancels
        // the request, neither listener runs.
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        // Sent as the POST parameter map for GsonRequest; type picks the category on the server
        // and also decides which adapter the reply fills.
        param.put("type", type);
        param.put("userToken", userToken);
        GsonRequest gsonRequest = new GsonRequest<>(
                Request.Method.POST, param, URL.MyCollectURL,
                SearchResultListEntity.class, new Response.Listener<SearchResultListEntity>() {
            @Override
            public void onResponse(SearchResultListEntity response) {
                loadingDialog.dismiss();
                // Only code 200 in the body counts as success; any other code takes the else
                // branch, even when the HTTP call itself succeeded.
                if (response.getCode() == 200) {
                    // A null or empty list only shows tv_hint; the adapter keeps whatever rows it
                    // already had.
                    if (response.getDatas() != null && response.getDatas().size() != 0) {
                        tv_hint.setVisibility(View.GONE);
                        // type is captured from this call, so a late reply for an earlier tab
                        // still fills that tab's adapter. For example, with "news" the rows go to
                        // searchThreeAdapter even if the user has since tapped tv_three.
                        if (type.equals("course")) {
                            searchTwoAdapter.claer();
                            searchTwoAdapter.setDataList(response.getDatas());
                        } else if (type.equals("news")) {
                            searchThreeAdapter.claer();
                            searchThreeAdapter.setDataList(response.getDatas());
                        } else if (type.equals("issue")) {
                            searchFourAdapter.claer();
                            searchFourAdapter.setDataList(response.getDatas());
                        }
                    } else {
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 reply hides all three lists; they become visible again only when a
                    // tab is clicked.
                    rv_collect_one.setVisibility(View.GONE);
                    rv_collect_two.setVisibility(View.GONE);
                    rv_collect_three.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse error only dismisses the dialog; the lists and the hint keep
                // their state.
                loadingDialog.dismiss();
            }
        });
        // The tag lets onDestroy cancel every request from this screen in one call.
        gsonRequest.setTag("my_collect");
        requestQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is null if the activity is destroyed before initData runs.
        if (requestQueue != null) {
            requestQueue.cancelAll("my_collect");
        }
    }
}
