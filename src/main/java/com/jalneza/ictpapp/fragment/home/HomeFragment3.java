/*
 * Fills a linear list with items from URL.ProjuectTrendURL in onFragmentFirstVisible. After
 * initView builds the list and adapter, getProjectTrend posts with no parameters. On code "0" the
 * response's datas replace the adapter's list. Any other code, or a network error, shows a toast
 * instead. The list neither refreshes nor pages: pull refresh is disabled and load-more only shows
 * a toast. The request is tagged so onDestroy can cancel it.
 */
package com.jalneza.ictpapp.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.PulltorefreshView.PullLoadMoreRecyclerView;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter3;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.homeEntity.InternationalNewsListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

public class HomeFragment3 extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    View view;
    private RequestQueue requestQueue;
    PullLoadMoreRecyclerView recycler_view;
    HomeFragmentAdapter3 homeFragmentAdapter3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused on later calls.
        if (view==null){
            view = inflater.inflate(R.layout.fragment_home3 ,null);
        }
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Order matters here: initData's request uses the requestQueue and adapter that initView
        // creates.
        initView();
        initData();
    }

    private void initData() {
        getProjectTrend();//获取项目动态
    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        recycler_view = view.findViewById(R.id.recycler_view3);
        recycler_view.setFooterViewText("正在加载");
        recycler_view.setLinearLayout();
        recycler_view.setOnPullLoadMoreListener(this);
        recycler_view.setPullRefreshEnable(false);
        homeFragmentAdapter3=new HomeFragmentAdapter3(getActivity());
        recycler_view.setAdapter(homeFragmentAdapter3);
    }


    @Override
    public void onRefresh() {
        recycler_view.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so each load-more gesture only shows this toast and ends the
        // footer's loading state.
        Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
        recycler_view.setPullLoadMoreCompleted();
    }

    public void getProjectTrend(){

        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, null, URL.ProjuectTrendURL, InternationalNewsListEntity.class, new Response.Listener<InternationalNewsListEntity>() {
            @Override
            public void onResponse(InternationalNewsListEntity internationalNewsListEntity) {
                // Only code "0" is treated as success; any other code keeps the current list and
                // shows a toast.
                if (internationalNewsListEntity.getCode().equals("0")){
                    homeFragmentAdapter3.setDataList(internationalNewsListEntity.getDatas());
                    homeFragmentAdapter3.notifyDataSetChanged();//获取最新国际动态列表

                }else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Kept identical to the string in onDestroy so that cancelAll can find this request.
        gsonRequest.setTag("project_thend_requset");
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is null if initView never ran.
        if (requestQueue != null) {
            requestQueue.cancelAll("project_thend_requset");
        }
    }
}
