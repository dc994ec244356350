/*
 * Shows two course packages on one screen, each with a title, a collapsible panel and its own
 * RecyclerView list. initView creates the request queue, both adapters and the click handlers;
 * initData then posts the user id to the course package endpoint, and one response fills both
 * titles and both lists. Clicks toggle the panels, open the enquiry screen or open a certificate
 * image. onDestroy cancels the pending request by the tag it was given when sent.
 */
package com.jalneza.ictpapp.fragment.CourseIntroduce;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.adapter.courseContent.CourseContentAAdapter;
import com.jalneza.ictpapp.adapter.courseContent.CourseContentBAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.courseContent.CoursePageListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CourseContentFragment extends BaseImmersionFragment implements View.OnClickListener {
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    @BindView(R.id.view_packageA1)
    View view_packageA1;
    @BindView(R.id.view_packageA2)
    View view_packageA2;
    @BindView(R.id.view_packageB1)
    View view_packageB1;
    @BindView(R.id.view_packageB2)
    View view_packageB2;
    @BindView(R.id.tv_package1)
    TextView tv_package1;
    @BindView(R.id.tv_package2)
    TextView tv_package2;
    @BindView(R.id.tv_look_certificate)
    TextView tv_look_certificate;
    @BindView(R.id.btn_enquire)
    Button btn_enquire;
    private int v1 = 0;
    private int v2 = 0;
    /**
     * Shared queue from ICTPApplication, set in initView and used both to send and to cancel the
     * tagged request.
     */
    private RequestQueue requestQueue;
    private CourseContentAAdapter courseContentAAdapter;
    private CourseContentBAdapter courseContentBAdapter;

    @Override
    protected void initData() {
        super.initData();
        // Relies on requestQueue and both adapters already created in initView, since the response
        // callback writes into them.
        getCoursePackge(SharedPreferencesUtils.getUid());
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the view with id view as the status bar placeholder, with dark status bar text and
        // a white navigation bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_content;
    }

    @Override
    protected void initView() {
        super.initView();

        requestQueue = ICTPApplication.ICTPRequest();

        rv_1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_2.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseContentAAdapter = new CourseContentAAdapter(getActivity());
        courseContentBAdapter = new CourseContentBAdapter(getActivity());
        // rv_1 shows the first package and rv_2 the second; the casts below assume each list keeps
        // its default item animator, and turn off change animations so rows updated in place are
        // redrawn without a crossfade.
        rv_1.setAdapter(courseContentAAdapter);
        rv_2.setAdapter(courseContentBAdapter);

        ((DefaultItemAnimator) rv_1.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) rv_2.getItemAnimator()).setSupportsChangeAnimations(false);

        view_packageA1.setOnClickListener(this);
        view_packageB1.setOnClickListener(this);
        tv_look_certificate.setOnClickListener(this);
        btn_enquire.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enquire:
                Intent intent = new Intent(getActivity(), SignAskActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_look_certificate:
                // Opens the sample certificate image through an ACTION_VIEW intent, so another app
                // on the device displays it.
                Uri uri = Uri.parse("https://teacher.example//images/web/zh/images/sample_certificate_ICTP.jpg");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent2);
                break;
            case R.id.view_packageA1:
                // Any state other than GONE counts as shown, so a panel that is INVISIBLE becomes
                // GONE on the first click rather than visible.
                if (view_packageA2.getVisibility() == View.GONE) {
                    view_packageA2.setVisibility(View.VISIBLE);
                } else {
                    view_packageA2.setVisibility(View.GONE);
                }
                break;
            case R.id.view_packageB1:
                if (view_packageB2.getVisibility() == View.GONE) {
                    view_packageB2.setVisibility(View.VISIBLE);
                } else {
                    view_packageB2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Posts the user id under the key userId and has GsonRequest turn the reply into a
     * CoursePageListEntity. The request carries the tag CoursePackgeRequest, which must match the
     * tag onDestroy cancels.
     */
    private void getCoursePackge(String uid) {
        //1.准备参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", uid);
        //2.准备Volley
        GsonRequest<CoursePageListEntity> request = new GsonRequest<>(
                Request.Method.POST,
                params,
                URL.CoursePackgeURL,
                CoursePageListEntity.class,

                new Response.Listener<CoursePageListEntity>() {
                    @Override
                    public void onResponse(CoursePageListEntity coursePageListEntity) {
                        // Only code "0" counts as success. Any other code shows the same toast as
                        // a network error.
                        if (coursePageListEntity.getCode().equals("0")) {
                            // Assumes datas holds at least two packages: index 0 fills tv_package1
                            // and rv_1, index 1 fills tv_package2 and rv_2. A one-item list sets
                            // tv_package1, then throws before either adapter gets data.
                            tv_package1.setText(coursePageListEntity.getDatas().get(0).getPackage_name());
                            tv_package2.setText(coursePageListEntity.getDatas().get(1).getPackage_name());
                            courseContentAAdapter.setDataList(coursePageListEntity.getDatas().get(0).getCourses_package());
                            // notifyDataSetChanged makes rv_1 rebind all rows from the new list.
                            courseContentAAdapter.notifyDataSetChanged();
                            courseContentBAdapter.setDataList(coursePageListEntity.getDatas().get(1).getCourses_package());
                            courseContentBAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Every Volley error ends here and shows the same toast as a non-zero
                        // code, with no retry.
                        Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
        //3.添加TAG标记
        request.setTag("CoursePackgeRequest");
        //4.发送请求
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll with the tag set in getCoursePackge keeps a reply still in flight from
        // reaching callbacks that write to this fragment's views after destruction. The null check
        // covers a fragment destroyed before initView set the queue.
        if (requestQueue != null) {
            //按照TAG标记取消请求
            requestQueue.cancelAll("CoursePackgeRequest");
        }
    }
}
