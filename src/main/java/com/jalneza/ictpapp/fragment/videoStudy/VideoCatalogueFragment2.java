/*
 * Catalogue screen for the course hosted by VideoStudyActivity2. It posts only the course id,
 * without a user token, to the same course-list endpoint as VideoCatalogueFragment. onCreateView
 * inflates and caches the layout, while onFragmentFirstVisible builds the list and adapter and
 * then sends the request, so nothing is fetched until the fragment is first shown. onDestroy
 * cancels outstanding requests tagged "catalogue_list".
 */
package com.jalneza.ictpapp.fragment.videoStudy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity2;
import com.jalneza.ictpapp.adapter.videoStudy.CourseCatalogueAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.studyCourse.CourseCatalogueListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoCatalogueFragment2 extends BaseFragment {
    private View view;
    private RecyclerView rv_catalogue;
    private String courseid;
    private CourseCatalogueAdapter courseCatalogueAdapter;
    private RequestQueue requestQueue;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view = inflater.inflate(R.layout.fragment_course_catalogue,null);
        }


        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be VideoStudyActivity2; any other host throws
        // ClassCastException.
        VideoStudyActivity2 activity = (VideoStudyActivity2) context;
        courseid = activity.courseId;
    }
    private void initData() {
        getCatalogueData(courseid);
    }

    private void initView() {
        // The queue stays null until the fragment is first visible, which is why onDestroy checks
        // it.
        requestQueue = ICTPApplication.ICTPRequest();
        rv_catalogue = view.findViewById(R.id.rv_catalogue);
        courseCatalogueAdapter = new CourseCatalogueAdapter(getActivity());
        rv_catalogue.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_catalogue.setAdapter(courseCatalogueAdapter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // initView must come first, because getCatalogueData uses the queue created there.
        initView();
        initData();
    }
    /**
     * Only courseId goes into the form body; no token is sent.
     */
    private void getCatalogueData(String coursesId) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId",coursesId);
        GsonRequest<CourseCatalogueListEntity> gsonRequest = new GsonRequest<CourseCatalogueListEntity>(Request.Method.POST,
                map, URL.CourseListURL,
                CourseCatalogueListEntity.class, new Response.Listener<CourseCatalogueListEntity>() {
            @Override
            public void onResponse(CourseCatalogueListEntity courseCatalogueListEntity) {
                // The code is compared as the string "0", not "200" as in VideoCatalogueFragment;
                // any other value shows the failure toast.
                if (courseCatalogueListEntity.getCode().equals("0")) {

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
        gsonRequest.setTag("catalogue_list");
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guard covers the case where the fragment was destroyed before it was ever shown.
        if (requestQueue!=null){
            requestQueue.cancelAll("catalogue_list");
        }
    }
}
