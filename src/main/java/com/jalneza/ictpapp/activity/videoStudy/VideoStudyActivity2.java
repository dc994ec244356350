/*
 * Plays one course's video and shows a two-tab pager for it, using course details fetched from the
 * server when the screen opens. onCreate reads the "courseId" extra, initView binds the views and
 * takes the shared request queue, and initData then posts the course-info request. Only a response
 * whose code is "200" stores the course entity, sets up the player and title, and builds the pager
 * and its tab indicator. The public getters and the two select methods give code holding this
 * activity the fetched course, the course id and the enrollment POSTs. Every request carries a tag
 * so onDestroy can cancel any still pending.
 */
package com.jalneza.ictpapp.activity.videoStudy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.contactUs.Indicator2Adapter;
import com.jalneza.ictpapp.adapter.home.VideoStudyPageAdapter2;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customView.CustomDialog1;
import com.jalneza.ictpapp.customView.CustomDialog2;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoEntity;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoListEntity;
import com.jalneza.ictpapp.entity.courseContent.SelectCourseListResult;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoStudyActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private String[] title;
    private MagicIndicator study_mi;
    private ViewPager study_vp;
    private VideoStudyPageAdapter2 videoStudyPageAdapter;
    private LinearLayout ll_back;
    private MyJzvdStd myJzvdStd;
    private RequestQueue requestQueue;
    /**
     * Taken from the launching intent and sent unchanged as the request's courseId, so a missing
     * extra sends null.
     */
    public  String courseId;
    /**
     * Stays null until a "200" course-info response arrives, so getcourseInfo returns null before
     * that.
     */
    private CourseInfoEntity courseInfoEntity;
    private CustomDialog1 customDialog1;
    private CustomDialog2 customDialog2;
    private Button btn_select;
    private Button btn_enquire;
    public String packageName;
    /**
     * initView must run before initData, because getCourseInfo adds to the requestQueue that
     * initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_study2);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        courseId = getIntent().getStringExtra("courseId");
        initView();
        initData();
    }
    private void initData() {
        getCourseInfo(courseId);
    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        tv_title = findViewById(R.id.tv_title);
        title = getResources().getStringArray(R.array.study_title);
        study_mi = findViewById(R.id.study_mi);
        study_vp = findViewById(R.id.study_vp);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        myJzvdStd = findViewById(R.id.jz_video);
        btn_select = findViewById(R.id.btn_select);
        btn_select.setOnClickListener(this);
        btn_enquire = findViewById(R.id.btn_enquire);
        btn_enquire.setOnClickListener(this);
    }

    /**
     * Called only from the successful course-info response, after the pager has its adapter, so
     * the indicator binds to a pager that already has pages. Each tab's view tag is parsed as an
     * int. Tag 0 selects page 0 and tag 1 selects page 1. Any other number matches no case and
     * leaves the pager unchanged.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new Indicator2Adapter(this,title, new Indicator2Adapter.setTitleOnclick() {
            @Override
            public void tOnclick(View v) {
                switch (Integer.parseInt(v.getTag().toString())){
                    case 0:
                        study_vp.setCurrentItem(0);
                        break;
                    case 1:
                        study_vp.setCurrentItem(1);
                        break;
                }
            }
        }));
        study_mi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(study_mi,study_vp);
    }

    /**
     * Releasing every Jzvd player here stops playback whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example by leaving fullscreen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                ICTPApplication.getInstance().removeActivity(VideoStudyActivity2.this);
                break;
        }
    }

    /**
     * POSTs {courseId: coursesId}. A code of "200" fills the screen. Any other code, or a network
     * error, only shows a failure toast and leaves the pager empty.
     */
    private void getCourseInfo(String coursesId) {
        Map<String,String> map = new HashMap<>();
        map.put("courseId",coursesId);
        GsonRequest<CourseInfoListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.CourseInfoURL, CourseInfoListEntity.class, new Response.Listener<CourseInfoListEntity>() {
            @Override
            public void onResponse(CourseInfoListEntity courseInfoListEntity) {
                if (courseInfoListEntity.getCode().equals("200")){
                    courseInfoEntity = courseInfoListEntity.getDatas();
                    Toast.makeText(VideoStudyActivity2.this,"获取成功",Toast.LENGTH_SHORT).show();
                    // The player gets the video address from the response and a fixed display
                    // title. seekToInAdvance of 0 starts playback from the beginning.
                    myJzvdStd.setUp(courseInfoListEntity.getDatas().getVideo_url(),"师资培训");
                    myJzvdStd.seekToInAdvance = 0;
                    // The thumbnail comes from a fixed image address, not from the response.
                    Glide.with(VideoStudyActivity2.this).load("https://courses.example//images/web/zh/images/course_04.png").into(myJzvdStd.thumbImageView);

                    tv_title.setText(courseInfoListEntity.getDatas().getVideo_title());
                    // The adapter and the indicator are built here rather than in initView, so no
                    // pages exist until the course data is present for them to read.
                    videoStudyPageAdapter = new VideoStudyPageAdapter2(VideoStudyActivity2.this,getSupportFragmentManager());
                    study_vp.setAdapter(videoStudyPageAdapter);
                    initMagicIndicator();
                }else {
                    Toast.makeText(VideoStudyActivity2.this,"获取失败",Toast.LENGTH_SHORT).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(VideoStudyActivity2.this,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        // The tag must match the string cancelled in onDestroy, or the request outlives the
        // screen.
        request.setTag("course_info");
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue!=null){
            requestQueue.cancelAll("course_info");
            requestQueue.cancelAll("study_content_select_package");
            requestQueue.cancelAll("study_content_select_course");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    /**
     * Returns null until the course-info response has succeeded.
     */
    public CourseInfoEntity getcourseInfo(){
        return courseInfoEntity;
    }
    public String returnCourseId(){
        return courseId;
    }

    /**
     * POSTs the user id and package id. Unlike the course-info request, success here is the code
     * "0": "0" shows a success toast, and any other code or error shows a failure toast.
     */
    public void sendSelectPackage(String uid,String packageid){
        Map<String,String> map = new HashMap<>();
        map.put("userId",uid);
        map.put("coursePackageId",packageid);
        GsonRequest<SelectCourseListResult> request = new GsonRequest<>(Request.Method.POST, map, URL.CommitCoursePackageChoseURL, SelectCourseListResult.class, new Response.Listener<SelectCourseListResult>() {
            @Override
            public void onResponse(SelectCourseListResult selectCourseListResult) {
                if (selectCourseListResult.getCode().equals("0")){
                    Toast.makeText(VideoStudyActivity2.this, "申请成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(VideoStudyActivity2.this, "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(VideoStudyActivity2.this, "申请失败", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("study_content_select_package");
        requestQueue.add(request);
    }
    /**
     * Works the same way as sendSelectPackage, but sends a courseId to the course-selection URL
     * under its own cancel tag.
     */
    public void sendSelectCourse(String uid,String cId){
        Map<String,String> map = new HashMap<>();
        map.put("userId",uid);
        map.put("courseId",cId);
        GsonRequest<SelectCourseListResult> request = new GsonRequest<>(Request.Method.POST, map, URL.CommitCourseChoseURL, SelectCourseListResult.class, new Response.Listener<SelectCourseListResult>() {
            @Override
            public void onResponse(SelectCourseListResult selectCourseListResult) {
                if (selectCourseListResult.getCode().equals("0")){
                    Toast.makeText(VideoStudyActivity2.this, "申请成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(VideoStudyActivity2.this, "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(VideoStudyActivity2.this, "申请失败", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("study_content_select_course");
        requestQueue.add(request);
    }

}
