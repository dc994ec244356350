/*
 * Loads a course list for the stored user into a pull-to-load list when onFragmentFirstVisible
 * runs. That callback builds the list, adapter and loading dialog. initData then shows the dialog
 * and posts the user id to URL.MoreCourseURL through Volley. The response fills the adapter or
 * shows a toast, and either outcome closes the dialog. Pull refresh is off and load-more only
 * shows a toast, so the list is fetched once. The request is tagged so onDestroy can cancel it.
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
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter1;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.homeEntity.MoreCourseListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment1 extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    View view;
    private RequestQueue requestQueue;
    PullLoadMoreRecyclerView recycler_view;
    HomeFragmentAdapter1 homeFragmentAdapter1;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and returns the same view on later calls, keeping the list that initView
        // built.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home1, null);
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
        // initView must come first because it creates loadingDialog and requestQueue, which
        // initData uses right away.
        initView();
        initData();
    }

    private void initData() {
        loadingDialog.show();
        // A null uid and an empty uid both send userId as an empty string; for example, no stored
        // uid gives the map {userId=""}.
        if (SharedPreferencesUtils.getUid()==null||SharedPreferencesUtils.getUid().equals("")){
            getMoreCoureDataList("");//获取热门课程列表
        }else{
            getMoreCoureDataList(SharedPreferencesUtils.getUid());
        }

    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        recycler_view = view.findViewById(R.id.recycler_view1);
        recycler_view.setFooterViewText("正在加载");
        recycler_view.setLinearLayout();
        recycler_view.setOnPullLoadMoreListener(this);
        recycler_view.setPullRefreshEnable(false);
        homeFragmentAdapter1 = new HomeFragmentAdapter1(getActivity());
        recycler_view.setAdapter(homeFragmentAdapter1);
        loadingDialog = new LoadingDialog(getActivity());
    }


    @Override
    public void onRefresh() {
        // Pull refresh is disabled in initView, so this only ends the loading state.
        recycler_view.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
        recycler_view.setPullLoadMoreCompleted();
    }

    public void getMoreCoureDataList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, map, URL.MoreCourseURL, MoreCourseListEntity.class, new Response.Listener<MoreCourseListEntity>() {
            @Override
            public void onResponse(MoreCourseListEntity moreCourseListEntity) {
                // Dismissed before the code is checked, so the dialog closes on success and on a
                // non-zero code alike.
                loadingDialog.dismiss();
                // Only code "0" counts as success; the datas list replaces the adapter's list and
                // the view is redrawn.
                if (moreCourseListEntity.getCode().equals("0")) {


                    homeFragmentAdapter1.setDataList(moreCourseListEntity.getDatas());

                    homeFragmentAdapter1.notifyDataSetChanged();

                } else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag must match the string in onDestroy, which cancels any request still in flight
        // under it.
        gsonRequest.setTag("more_course_list");
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is null if the fragment is destroyed before initView ever ran.
        if (requestQueue != null) {
            requestQueue.cancelAll("more_course_list");
        }
    }
}
