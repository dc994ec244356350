/*
 * Shows the comment list for the course hosted by VideoStudyActivity and lets the user open
 * OrderCommendActivity to write a comment. onAttach copies the course id and course info from the
 * host before onCreateView runs, so initView can read the comment flag and initData can send the
 * request. Both run only on the first onCreateView, because the inflated view is cached in view.
 * getCommentList posts the user token and course id with Volley under the tag "getCommentList" and
 * fills the adapter when the code is 200. onDestroy cancels any request still pending under that
 * tag.
 */
package com.jalneza.ictpapp.fragment.videoStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.jalneza.ictpapp.activity.order.OrderCommendActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.adapter.commentAdapter.CourseCommentAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.comment.CommentListEntity;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CourseCommendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and then reused, so a later onCreateView returns the same tree without
     * rebuilding the adapter or fetching again.
     */
    private View view;
    private RecyclerView rv_comment;
    private RequestQueue requestQueue;
    private CourseCommentAdapter courseCommentAdapter;
    private String courseid;
    private ImageView iv_addcomment;
    private CourseInfoEntity courseInfoEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_course_commend, null);
            initView();
            initData();
        }
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means this fragment works only inside VideoStudyActivity; any other host throws
        // ClassCastException here.
        VideoStudyActivity activity = (VideoStudyActivity) context;
        courseid = activity.courseId;
        courseInfoEntity = activity.getcourseInfo();
    }

    private void initData() {
        // This runs after initView, because rv_comment, used below, is found there.
        requestQueue = ICTPApplication.ICTPRequest();
        courseCommentAdapter = new CourseCommentAdapter(getActivity());
        rv_comment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_comment.setAdapter(courseCommentAdapter);
        // courseid was set in onAttach, which runs before onCreateView, so it is available by the
        // time this request is built.
        getCommentList(SharedPreferencesUtils.getUtoken(), courseid);
    }

    private void initView() {
        rv_comment = view.findViewById(R.id.rv_comment);
        iv_addcomment = view.findViewById(R.id.iv_addcomment);
        iv_addcomment.setOnClickListener(this);
        // The button shows only for the exact string "true"; "True", "1" or a missing value hide
        // it.
        if (courseInfoEntity.getCourse_comment().equals("true")){
            iv_addcomment.setVisibility(View.VISIBLE);
        }else {
            iv_addcomment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_addcomment:
                Toast.makeText(getActivity(),"添加评论",Toast.LENGTH_LONG).show();
                // The whole course info goes along as a Serializable under "courseInfoEntity",
                // plus the id under "courseID"; the receiving activity must read these same keys.
                Intent intent = new Intent(getActivity(), OrderCommendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseInfoEntity",courseInfoEntity);
                intent.putExtras(bundle);
                intent.putExtra("courseID",courseid);
                startActivity(intent);
                break;
        }
    }

    /**
     * The body is a form map of userToken and courseId. Volley delivers callbacks on the main
     * thread, so the listeners can touch the adapter and show toasts directly.
     */
    public void getCommentList(String userToken, String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("courseId", courseId);
        GsonRequest<CommentListEntity> gsonRequest = new GsonRequest<CommentListEntity>(Request.Method.POST,
                map, URL.GetCommentListURL,
                CommentListEntity.class, new Response.Listener<CommentListEntity>() {
            @Override
            public void onResponse(CommentListEntity response) {
                // The code is compared as an int. Any value other than 200 shows the server's
                // message and leaves the list with whatever data it already had.
                if (response.getCode() == 200) {
                    courseCommentAdapter.setDataList(response.getDatas());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel only this kind of request.
        gsonRequest.setTag("getCommentList");
        requestQueue.add(gsonRequest);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue stays null if the view was never created, and this guard covers that case.
        if (requestQueue != null) {
            requestQueue.cancelAll("getCommentList");
        }
    }
}
