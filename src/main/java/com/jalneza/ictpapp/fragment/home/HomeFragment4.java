/*
 * Lists student testimonials and sends a support request when an item is tapped. In
 * onFragmentFirstVisible, initView builds the list, adapter and item click handler, and initData
 * then posts to URL.TestimonialsURL. On code "0" the returned list is kept in
 * studentsSpeechEntities and given to the adapter. A tap uses its position to look up that entry's
 * student_id and posts it as testimonyId to URL.DoSupportURL. Both requests share the Volley queue
 * under separate tags, and onDestroy cancels both.
 */
package com.jalneza.ictpapp.fragment.home;

import android.os.Bundle;
import android.util.Log;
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
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter4;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customInterface.onItemClickLis;
import com.jalneza.ictpapp.entity.homeEntity.ResetResulListtEntity;
import com.jalneza.ictpapp.entity.homeEntity.StudentsSpeechEntity;
import com.jalneza.ictpapp.entity.homeEntity.StudentsSpeechListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment4 extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    View view;
    private PullLoadMoreRecyclerView recycler_view;
    private RequestQueue requestQueue;
    private HomeFragmentAdapter4 homeFragmentAdapter4;
    /**
     * Set only by a successful list response; the item click handler reads it by position, so it
     * is null until that response arrives.
     */
    private List<StudentsSpeechEntity> studentsSpeechEntities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once; later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home4, null);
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
        // initView must come first because it sets requestQueue and the adapter that the list
        // request fills.
        initView();
        initData();
    }

    private void initData() {
        getTestimonialsListData();//学生之声列表

    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        recycler_view = view.findViewById(R.id.recycler_view4);
        recycler_view.setFooterViewText("正在加载");
        recycler_view.setLinearLayout();
        recycler_view.setOnPullLoadMoreListener(this);
        recycler_view.setPullRefreshEnable(false);
        homeFragmentAdapter4 = new HomeFragmentAdapter4(getActivity());
        recycler_view.setAdapter(homeFragmentAdapter4);

        // The position indexes studentsSpeechEntities, so the lookup relies on the adapter showing
        // that list in the same order; both are set from getDatas() of the same response.
        homeFragmentAdapter4.setOnClickLis(new onItemClickLis() {
            @Override
            public void OnItemClicklis(int position) {
                // For example, a tap on position 2 sends the student_id of the third entry.
                sendAgreeData(studentsSpeechEntities.get(position).getStudent_id());
            }
        });

    }

    @Override
    public void onRefresh() {
        recycler_view.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
        recycler_view.setPullLoadMoreCompleted();
    }

    /*
  *
  * 获取学生之声列表
  * */
    public void getTestimonialsListData() {

        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, null, URL.TestimonialsURL, StudentsSpeechListEntity.class, new Response.Listener<StudentsSpeechListEntity>() {
            @Override
            public void onResponse(StudentsSpeechListEntity studentsSpeechListEntity) {
                if (studentsSpeechListEntity.getCode().equals("0")) {
                    // Stored alongside the adapter's data so that item clicks can map a position
                    // back to its entry.
                    studentsSpeechEntities = studentsSpeechListEntity.getDatas();
                    homeFragmentAdapter4.setDataList(studentsSpeechListEntity.getDatas());
                    homeFragmentAdapter4.notifyDataSetChanged();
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
        gsonRequest.setTag("student_testimonials_list");
        requestQueue.add(gsonRequest);
    }

    /**
     * 点赞
     */
    private void sendAgreeData(String testimonialsID) {
        // Logs the id at error level under the tag "--==" before the request is built.
        Log.e("--==", "tid--" + testimonialsID);
        Map<String, String> map = new HashMap<>();
        // The value read from student_id is sent under the key testimonyId.
        map.put("testimonyId", testimonialsID);
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, map, URL.DoSupportURL, ResetResulListtEntity.class, new Response.Listener<ResetResulListtEntity>() {
            @Override
            public void onResponse(ResetResulListtEntity resetResulListtEntity) {
                if (resetResulListtEntity.getCode().equals("0")) {

                } else {

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // This tag is separate from the list request's tag, so onDestroy cancels each kind with
        // its own call.
        gsonRequest.setTag("student_testimonials_zan");
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // requestQueue is null if initView never ran, in which case there is nothing to
            // cancel.
            requestQueue.cancelAll("student_testimonials_list");
            requestQueue.cancelAll("student_testimonials_zan");
        }
    }
}
