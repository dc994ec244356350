/*
 * Shows course details from the CourseInfoEntity that VideoStudyActivity already holds, so it
 * makes no network request. The details are the title, next start time, HTML introduction, topic
 * list, and teacher profile with photo. onAttach copies that entity. onCreateView only inflates
 * and caches the layout, and onFragmentFirstVisible finds the views in initView before initData
 * fills them.
 */
package com.jalneza.ictpapp.fragment.videoStudy;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.adapter.videoStudy.StudyCourseAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoEntity;

public class VideoStudyFragment extends BaseFragment {
    private RecyclerView rv_course;
    private View view;
    private StudyCourseAdapter studyCourseAdapter;
    private CourseInfoEntity courseInfoEntity;
    private TextView tv_courseTitle,tv_start_time,tv_introduce,tv_teacher_name,tv_teacher_introduce;
    private ImageView iv_teacher_img;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view = inflater.inflate(R.layout.fragment_video_study1,null);
        }
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be VideoStudyActivity; any other host throws
        // ClassCastException.
        VideoStudyActivity videoStudy = (VideoStudyActivity)context;
        courseInfoEntity = videoStudy.getcourseInfo();
    }

    public void initData() {
        studyCourseAdapter = new StudyCourseAdapter(getActivity());
        rv_course.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_course.setAdapter(studyCourseAdapter);
        // Topics go straight from the entity into the adapter; initView must already have found
        // rv_course.
        studyCourseAdapter.setDataList(courseInfoEntity.getCourse_theme());
        tv_courseTitle.setText(courseInfoEntity.getVideo_title());
        // A missing course date leaves the label alone.
        tv_start_time.setText("下次开课时间："+courseInfoEntity.getCourse_date());
        // The two-argument Html.fromHtml needs API level 24. Legacy mode separates block elements
        // with two newlines, while the teacher text below uses compact mode, which uses one.
        tv_introduce.setText(Html.fromHtml(courseInfoEntity.getCourse_introduction(),Html.FROM_HTML_MODE_LEGACY));
        // Two-character names get a full-width space between the characters
        if ((courseInfoEntity.getTeacher_name().length()==2)){
            tv_teacher_name.setText(courseInfoEntity.getTeacher_name().replaceAll("\\w(?=\\w)","$0　"));
        }else {
            tv_teacher_name.setText(courseInfoEntity.getTeacher_name());
        }
        // The two full-width spaces indent the first line of the teacher text and are added before
        // HTML parsing.
        tv_teacher_introduce.setText(Html.fromHtml("　　"+courseInfoEntity.getTeacher_introduce(),Html.FROM_HTML_MODE_COMPACT));
        // Glide loads the teacher photo asynchronously into iv_teacher_img, with the load bound to
        // the activity's lifecycle.
        Glide.with(getActivity()).load(courseInfoEntity.getTeacher_head()).into(iv_teacher_img);

    }

    private void initView() {
        rv_course = view.findViewById(R.id.rv_course);
        tv_courseTitle = view.findViewById(R.id.tv_courseTitle);
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_introduce = view.findViewById(R.id.tv_introduce);
        tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        tv_teacher_introduce = view.findViewById(R.id.tv_teacher_introduce);
        iv_teacher_img = view.findViewById(R.id.iv_teacher_img);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
        // initData writes into the views found by initView, so this order must hold.
        initData();
    }
}
