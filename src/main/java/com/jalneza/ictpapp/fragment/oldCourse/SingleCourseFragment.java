/*
 * Lists single courses. initData posts coursetype "teacher" to the old-course list endpoint
 * through the shared Volley queue. A code-200 response hands the data to the RecyclerView adapter;
 * other codes or failures only show a toast. The request carries a fixed tag that onDestroy
 * cancels, so no response reaches the fragment after it is destroyed. No user token is sent with
 * this request.
 */
package com.jalneza.ictpapp.fragment.oldCourse;

import android.widget.Toast;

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
import com.jalneza.ictpapp.adapter.newAdapter.home.OldCourseAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.oldCourseEntity.OldCourseListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class SingleCourseFragment extends BaseImmersionFragment {

    @BindView(R.id.rv_oldCourse)
    RecyclerView rv_oldCourse;

    private RequestQueue requestQueue;
    private OldCourseAdapter oldCourseAdapter;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_course;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created empty before initData, because the response listener fills it
        // through setDataList.
        oldCourseAdapter = new OldCourseAdapter(getActivity());
        rv_oldCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_oldCourse.setAdapter(oldCourseAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        requestQueue = ICTPApplication.ICTPRequest();
        // The type "teacher" is fixed here; getSingleCourseList itself accepts any type string.
        getSingleCourseList("teacher");
    }

    /**
     * 获取单科课程 OldCourseListEntity
     */

    public void getSingleCourseList(String coursetype) {
        // Only coursetype is sent as a POST form field; GsonRequest parses the reply into
        // OldCourseListEntity.
        Map<String, String> map = new HashMap<>();
        map.put("coursetype", coursetype);
        GsonRequest<OldCourseListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.OldCourseListURL, OldCourseListEntity.class, new Response.Listener<OldCourseListEntity>() {
            @Override
            public void onResponse(OldCourseListEntity response) {
                // Only code 200 changes the list. Any other code shows the server's message and
                // keeps the current rows.
                if (response.getCode() == 200) {
                    oldCourseAdapter.setDataList(response.getDatas());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }
        });
        // Must match the tag cancelled in onDestroy.
        request.setTag("old_course_list");
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //防止页面关闭，过久未返回数据
        if (requestQueue != null) {
            // Volley does not deliver responses for cancelled requests, so the listener cannot
            // touch the adapter after destruction.
            requestQueue.cancelAll("old_course_list");
        }
    }
}
