/*
 * Shows the same course details as VideoStudyFragment for the course hosted by
 * VideoStudyActivity2, but with a different layout and plain text. onAttach takes the
 * CourseInfoEntity from the host, and onCreateView inflates and caches the layout.
 * onFragmentFirstVisible finds the views and then fills them, so nothing is read from the entity
 * until the fragment is first shown.
 */
package com.jalneza.ictpapp.fragment.videoStudy;

import android.content.Context;
import android.os.Bundle;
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
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity2;
import com.jalneza.ictpapp.adapter.videoStudy.StudyCourseAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoEntity;

public class VideoStudyFragment2 extends BaseFragment {
    private RecyclerView rv_course;
    private View view;
    private StudyCourseAdapter studyCourseAdapter;
    private CourseInfoEntity courseInfoEntity;
    private TextView tv_courseTitle,tv_start_time,tv_introduce,tv_teacher_name,tv_teacher_introduce;
    private ImageView iv_teacher_img;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view = inflater.inflate(R.layout.fragment_video_study,null);
        }
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be VideoStudyActivity2; any other host throws
        // ClassCastException.
        VideoStudyActivity2 videoStudy = (VideoStudyActivity2)context;
        courseInfoEntity = videoStudy.getcourseInfo();
    }

    public void initData() {
        studyCourseAdapter = new StudyCourseAdapter(getActivity());
        rv_course.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_course.setAdapter(studyCourseAdapter);
        studyCourseAdapter.setDataList(courseInfoEntity.getCourse_theme());
        tv_courseTitle.setText(courseInfoEntity.getVideo_title());
        // The start time shows the raw class-begin value, with no label in front of it.
        tv_start_time.setText(courseInfoEntity.getClassbegin_time());
        // The introduction is set as plain text, so any HTML tags in it appear literally.
        tv_introduce.setText(courseInfoEntity.getCourse_introduction());
        // The teacher name is shown as it is, without the spacing VideoStudyFragment adds to
        // two-character names.
        tv_teacher_name.setText(courseInfoEntity.getTeacher_name());
        tv_teacher_introduce.setText(courseInfoEntity.getTeacher_introduce());
        // Glide loads the photo asynchronously, with the load bound to the activity's lifecycle.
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
        // initData fills the views found by initView, so initView must run first.
        initView();
        initData();
    }
}
