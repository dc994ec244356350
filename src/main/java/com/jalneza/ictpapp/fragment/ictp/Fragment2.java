/*
 * Lists course start dates fetched from the server and offers a sign-up button. initView takes the
 * shared Volley queue from the application; initData then sets up the RecyclerView and its adapter
 * and calls getStartCourseTime. That request fills the adapter when the server answers.
 * getStartCourseTime depends on both requestQueue and classBeginAdapter, so it must not run before
 * those two are set. The button opens SignAskActivity.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.adapter.classBegin.ClassBeginAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.classBegin.ClassBeginListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

public class Fragment2 extends BaseImmersionFragment {
    @BindView(R.id.rv_time)
    RecyclerView rv_time;
    @BindView(R.id.btn_signup)
    Button btn_signup;
    private ClassBeginAdapter classBeginAdapter;
    private RequestQueue requestQueue;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The queue comes from the application, so requests from this fragment share the app-wide
        // queue rather than one owned by this fragment.
        requestQueue= ICTPApplication.ICTPRequest();
    }

    @Override
    protected void initData() {
        super.initData();
        // A vertical LinearLayoutManager must be set before the RecyclerView can lay out any rows.
        rv_time.setLayoutManager(new LinearLayoutManager(getActivity()));
        classBeginAdapter=new ClassBeginAdapter(getActivity());
        rv_time.setAdapter(classBeginAdapter);
        getStartCourseTime();
    }

    public void getStartCourseTime(){
        // GsonRequest parses the body into ClassBeginListEntity, and Volley delivers the listener
        // on the main thread, so the adapter can be updated directly inside it.
        GsonRequest<ClassBeginListEntity> beginClassRequest=new GsonRequest<>(Request.Method.POST,null,URL.CourseDateURL,ClassBeginListEntity.class, new Response.Listener<ClassBeginListEntity>() {
            @Override
            public void onResponse(ClassBeginListEntity courseTimeListEntity) {
                // Only code "0" counts as success; for any other code the list keeps what it had,
                // which is empty on first load.
                if(courseTimeListEntity.getCode().equals("0")){
                    classBeginAdapter.setDataList(courseTimeListEntity.getDatas());
                }
            }
        }, new Response.ErrorListener() {
            // On a network or parse error nothing changes on screen.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The tag marks this request in the queue, so RequestQueue.cancelAll with the same tag can
        // drop it.
        beginClassRequest.setTag("get_course_begin");
        requestQueue.add(beginClassRequest);

    }

    /**
     * The one sign-up button starts SignAskActivity from the hosting activity's context.
     */
    @OnClick(R.id.btn_signup)
    public void viewOnclick(View v){
        startActivity(new Intent(getActivity(), SignAskActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ictp_fragment2;
    }
}
