/*
 * Shows news search results for the keyword passed in the fragment arguments. initView reads the
 * keyword and attaches the adapter to the list, and initData posts a "news" search through the
 * shared Volley queue. The response listener fills the adapter or falls back to a no-result
 * message, and errors take the same fallback. onDestroy cancels the pending request by its tag.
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
import com.jalneza.ictpapp.adapter.search.SearchThreeAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.search.SearchResultListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

//新闻 搜索 three
public class SearchFragment3 extends BaseImmersionFragment {

    /**
     * Filled in initView and consumed in initData, which therefore must come later.
     */
    private String search_key;

    /**
     * Kept so the same queue can cancel the tagged request in onDestroy.
     */
    private RequestQueue requestQueue;

    private SearchThreeAdapter searchThreeAdapter;

    /**
     * Not private, because SearchFragment3_ViewBinding assigns it directly.
     */
    @BindView(R.id.rv_3)
    RecyclerView rv_3;
    @BindView(R.id.tv_no_result3)
    TextView tv_no_result3;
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
        return R.layout.search_fragment3;
    }

    @Override
    protected void initView() {
        super.initView();

        // The fragment must be created with a Bundle holding "search_key". Otherwise getArguments
        // is null and getString throws.
        bundle = getArguments();
        search_key = bundle.getString("search_key");

        // The adapter is bound to the list before any request goes out, so the response always
        // finds it.
        searchThreeAdapter = new SearchThreeAdapter(getActivity());
        rv_3.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_3.setAdapter(searchThreeAdapter);

    }

    @Override
    protected void initData() {
        super.initData();

        requestQueue = ICTPApplication.ICTPRequest();

        getAllSearch(search_key, "news");

    }

    //新闻搜索
    public void getAllSearch(String keywords,String searchType){

        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("searchType", searchType);

        GsonRequest<SearchResultListEntity> request = new GsonRequest<>(Request.Method.POST, params, URL.Search_AllURL, SearchResultListEntity.class,
                new Response.Listener<SearchResultListEntity>() {
                    @Override
                    public void onResponse(SearchResultListEntity response) {
                        // Results show only when the code is 200 and at least one item came back.
                        // A 200 with an empty list is treated like a failure.
                        if (response.getCode() == 200 && response.getDatas()!=null && response.getDatas().size() > 0) {
                            searchThreeAdapter.setDataList(response.getDatas());
                        }else{
                            rv_3.setVisibility(View.GONE);
                            tv_no_result3.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors of any kind show the same no-result state as an empty search.
                rv_3.setVisibility(View.GONE);
                tv_no_result3.setVisibility(View.VISIBLE);
            }
        });
        // The tag is the link to cancelAll in onDestroy, so both strings must stay identical.
        request.setTag("get_news_Search");
        requestQueue.add(request);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where the fragment is destroyed before initData created the queue.
        if(requestQueue != null){
            requestQueue.cancelAll("get_news_Search");
        }
    }

}
