/*
 * Shows the combined ("all") search results for a keyword passed in the fragment arguments.
 * initView reads the keyword, and initData builds the list and sends one tagged POST through the
 * app-wide Volley queue. The response or error listener then either fills the adapter or swaps the
 * list for a no-result message. onDestroy cancels that tag so no callback reaches the fragment
 * once it is destroyed. Unlike the course, news and issue tabs, this tab also sends the stored
 * user token.
 */
package com.jalneza.ictpapp.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.search.SearchOneAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.search.SearchResultListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

//综合  搜索  one
public class SearchFragment1 extends BaseImmersionFragment {

    /**
     * Read from the "search_key" argument in initView and used by initData, so initView must run
     * first or a null keyword is sent.
     */
    private String search_key;

    /**
     * Kept in a field so onDestroy can cancel this fragment's request on the same queue it was
     * added to.
     */
    private RequestQueue requestQueue;

    private SearchOneAdapter searchOneAdapter;

    /**
     * Package-visible rather than private so SearchFragment1_ViewBinding, in the same package, can
     * assign it.
     */
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.tv_no_result1)
    TextView tv_no_result1;
    private Bundle bundle;
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment1;
    }

    @Override
    protected void initView() {
        super.initView();

        // getArguments returns null when the fragment was created without a Bundle, so callers
        // must supply one holding "search_key" or the next line throws.
        bundle = getArguments();
        search_key = bundle.getString("search_key");

    }

    @Override
    protected void initData() {
        super.initData();

        requestQueue = ICTPApplication.ICTPRequest();
        // The adapter is created and attached before the request is sent, so the response listener
        // always has an adapter to fill.
        searchOneAdapter = new SearchOneAdapter(getActivity());
        rv_1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_1.setAdapter(searchOneAdapter);
        // "all" selects the combined search, and the token comes from shared preferences at the
        // moment of the call.
        getAllSearch(search_key, "all", SharedPreferencesUtils.getUtoken());

    }

    //全部搜索
    public void getAllSearch(String keywords,String searchType,String userToken){

        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("searchType", searchType);
        params.put("userToken", userToken);

        GsonRequest<SearchResultListEntity> request = new GsonRequest<>(Request.Method.POST, params, URL.Search_AllURL, SearchResultListEntity.class,
                new Response.Listener<SearchResultListEntity>() {
                    @Override
                    public void onResponse(SearchResultListEntity response) {
                        // Results count only when the code is 200 and the list has at least one
                        // item. For example, code 200 with an empty list, or code 500 with data,
                        // both fall through to the no-result view.
                        if (response.getCode() == 200 && response.getDatas()!=null && response.getDatas().size()>0 ) {
                            searchOneAdapter.setData(response.getDatas());
                        }else{
                            rv_1.setVisibility(View.GONE);
                            tv_no_result1.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rv_1.setVisibility(View.GONE);
                tv_no_result1.setVisibility(View.VISIBLE);
            }
        });
        // This tag must match the string passed to cancelAll in onDestroy, or the request will not
        // be cancelled.
        request.setTag("get_All_Search");
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is null if initData never ran, and then there is nothing to cancel.
        if(requestQueue != null){
            requestQueue.cancelAll("get_All_Search");
        }
    }
}
