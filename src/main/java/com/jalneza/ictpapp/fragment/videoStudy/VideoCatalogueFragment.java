/*
 * Lists the video chapters of the course hosted by VideoStudyActivity and hands a tapped chapter's
 * url back to the activity for playback. onAttach copies the course id. onCreateView only inflates
 * and caches the layout, and the real setup waits for BaseFragment's onFragmentFirstVisible, which
 * runs initView and then initData. getCatalogueData posts the course id and user token with Volley
 * under the tag "catalogue_list". A "200" code fills the adapter with the chapter list and a click
 * callback; any other code, or a network error, shows a failure toast. onDestroy cancels pending
 * requests with that tag.
 */
package com.jalneza.ictpapp.fragment.videoStudy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.adapter.videoStudy.CourseCatalogueAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.studyCourse.CourseCatalogueListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoCatalogueFragment extends BaseFragment {
    private View view;
    private RecyclerView rv_catalogue;
    private String courseid;
    private CourseCatalogueAdapter courseCatalogueAdapter;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached so the same tree is returned when the view is recreated; no setup
        // happens in this method.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_course_catalogue, null);
        }


        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be VideoStudyActivity; any other host throws
        // ClassCastException.
        VideoStudyActivity activity = (VideoStudyActivity) context;
        courseid = activity.courseId;
    }

    private void initData() {
        getCatalogueData(courseid,SharedPreferencesUtils.getUtoken());
    }

    private void initView() {
        // The queue is created here, not in onCreateView, so it stays null until the fragment is
        // first visible; onDestroy checks for that.
        requestQueue = ICTPApplication.ICTPRequest();
        rv_catalogue = view.findViewById(R.id.rv_catalogue);
        courseCatalogueAdapter = new CourseCatalogueAdapter(getActivity());
        rv_catalogue.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_catalogue.setAdapter(courseCatalogueAdapter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // initView must run before initData, because getCatalogueData uses the requestQueue and
        // the adapter created there.
        initView();
        initData();
    }
    /**
     * The parameter order is course id first and then token, the reverse of
     * CourseCommendFragment.getCommentList.
     */
    private void getCatalogueData(String coursesId,String token) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", coursesId);
        map.put("userToken",token);
        Log.e("**--",coursesId);
        GsonRequest<CourseCatalogueListEntity> gsonRequest = new GsonRequest<CourseCatalogueListEntity>(Request.Method.POST,
                map, URL.CourseListURL,
                CourseCatalogueListEntity.class, new Response.Listener<CourseCatalogueListEntity>() {
            @Override
            public void onResponse(CourseCatalogueListEntity courseCatalogueListEntity) {
                // The code is compared as the string "200" here, not as an int.
                if (courseCatalogueListEntity.getCode().equals("200")) {
                    // The adapter gets the chapter list together with the click callback, so each
                    // tapped row passes its url to the callback.
                    courseCatalogueAdapter.setDataList(courseCatalogueListEntity.getDatas(),
                            new CourseCatalogueAdapter.VideoPlayOnclickListener() {
                        @Override
                        public void onclick(View view, String url) {
                            // getActivity() is cast at click time, so the fragment must still be
                            // attached to a VideoStudyActivity when a row is tapped.
                            VideoStudyActivity activity = (VideoStudyActivity)getActivity();
                            activity.videoPlay(url);
                        }
                    });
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
        // onDestroy cancels requests using this same tag string.
        gsonRequest.setTag("catalogue_list");
        requestQueue.add(gsonRequest);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is null if onFragmentFirstVisible never ran.
        if (requestQueue!=null){
            requestQueue.cancelAll("catalogue_list");
        }
    }
}
