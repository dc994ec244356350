/*
 * Shows a two-column list for this tab and requests its data from URL.TeachShillURL once, in
 * onFragmentFirstVisible. That callback sets up the list and adapter before initData issues the
 * POST through the shared Volley queue. A non-zero code or a network error shows a toast. Pull
 * refresh is off, and load-more only shows a toast. onDestroy cancels the request by its tag.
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
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter2;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.homeEntity.TeachingSkillListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

public class HomeFragment2 extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private View view;
    private PullLoadMoreRecyclerView recycler_view;
    private HomeFragmentAdapter2 homeFragmentAdapter2;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and hands back the same view on later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home2, null);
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
        // initView must run first because it sets requestQueue, which the request in initData is
        // added to.
        initView();
        initData();
    }

    private void initData() {
        getTeacherSkill();//获取最新教学技能列表

    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        recycler_view = view.findViewById(R.id.recycler_view2);
        recycler_view.setFooterViewText("正在加载");
        recycler_view.setLinearLayout();
        // This comes after setLinearLayout, so the two-column grid is the layout requested last.
        recycler_view.setGridLayout(2);
        recycler_view.setOnPullLoadMoreListener(this);
        recycler_view.setPullRefreshEnable(false);
        homeFragmentAdapter2 = new HomeFragmentAdapter2(getActivity());
        recycler_view.setAdapter(homeFragmentAdapter2);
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

    public void getTeacherSkill() {

        // No parameter map is given, so no form fields such as userId are supplied for this POST.
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, null, URL.TeachShillURL, TeachingSkillListEntity.class, new Response.Listener<TeachingSkillListEntity>() {
            @Override
            public void onResponse(TeachingSkillListEntity teachingSkillListEntity) {
                if (teachingSkillListEntity.getCode().equals("0")) {


                } else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // onDestroy cancels under this same tag, so the two strings must stay equal.
        gsonRequest.setTag("tacher_skill_list");
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue stays null if initView never ran.
        if (requestQueue != null) {
            requestQueue.cancelAll("tacher_skill_list");
        }
    }
}
