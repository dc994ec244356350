/*
 * Loads InternationalNewsListEntity items for sourceType "1" and shows them in a two-column grid,
 * or a no-result text when the list is empty. initView creates the request queue and adapter,
 * initData sends the request through them, and onDestroyView cancels it by tag before the views go
 * away.
 */
package com.jalneza.ictpapp.fragment.CourseIntroduce;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter2;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.homeEntity.InternationalNewsListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程介绍-师资（sourceType "1"的资讯，与首页师资入口同一接口）
 */
public class TeacherFragment extends BaseImmersionFragment {
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;
    @BindView(R.id.tv_no_result)
    TextView tv_no_result;

    /**
     * The app-wide queue from ICTPApplication, kept in a field so onDestroyView can cancel this
     * fragment's request on it.
     */
    private RequestQueue requestQueue;
    private HomeFragmentAdapter2 homeFragmentAdapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_teacher;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        requestQueue = ICTPApplication.ICTPRequest();
        homeFragmentAdapter2 = new HomeFragmentAdapter2(getActivity());
        rv_teacher.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_teacher.setAdapter(homeFragmentAdapter2);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having created requestQueue and homeFragmentAdapter2 first; otherwise
        // getTeacherList fails on a null field.
        getTeacherList();
    }

    private void getTeacherList() {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", "1");
        GsonRequest<InternationalNewsListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.GetNewsListURL,
                InternationalNewsListEntity.class, new Response.Listener<InternationalNewsListEntity>() {
            @Override
            public void onResponse(InternationalNewsListEntity response) {
                // getCode never returns null, so equals is safe; any code other than "200" shows a
                // toast and leaves the grid and its data as they were.
                if (response.getCode().equals("200")) {
                    // getDatas never returns null, so only the size decides; with zero items the
                    // grid is hidden, tv_no_result is shown and the adapter keeps its old data.
                    boolean empty = response.getDatas() == null || response.getDatas().size() == 0;
                    rv_teacher.setVisibility(empty ? View.GONE : View.VISIBLE);
                    tv_no_result.setVisibility(empty ? View.VISIBLE : View.GONE);
                    if (!empty) {
                        // Hands the list to the adapter and then redraws all rows.
                        homeFragmentAdapter2.setDataList(response.getDatas());
                        homeFragmentAdapter2.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The tag ties this request to onDestroyView, which cancels everything under the same
        // string; both strings must match.
        request.setTag("course_teacher_list");
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops a late response from touching rv_teacher or
        // tv_no_result after the view is gone.
        if (requestQueue != null) {
            requestQueue.cancelAll("course_teacher_list");
        }
        super.onDestroyView();
    }
}
