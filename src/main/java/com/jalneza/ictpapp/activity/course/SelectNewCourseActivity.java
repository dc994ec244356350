/*
 * Shows two horizontal lists of recommended courses: a newest list and an earlier list. Each list
 * is filled by its own POST request that carries the stored user token. initView must run before
 * initData, because the request methods use the loading dialog and both adapters created there.
 * Both requests share one loading dialog, so the first reply to arrive, whether it succeeds or
 * fails, dismisses it. Each request is tagged so that onDestroy can cancel whichever is still
 * pending.
 */
package com.jalneza.ictpapp.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalneza.ictpapp.adapter.newAdapter.home.SelectNewCourseAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectNewCourseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_new_ictp)
    RecyclerView rv_new_ictp;

    @BindView(R.id.rv_old_ictp)
    RecyclerView rv_old_ictp;

    /**
     * Assigned only in initData and shared by both requests. onDestroy therefore checks it for
     * null before cancelling.
     */
    private RequestQueue requestQueue;
    private LoadingDialog loadingDialog;
    /**
     * Both lists use the same adapter class. They differ only by the int passed to its
     * constructor: 0 for the newest list and 1 for the earlier one.
     */
    private SelectNewCourseAdapter selectNewCourseAdapter,selectOldCourseAdapter;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Ties the status bar to the layout's status_bar_view placeholder, uses dark status-bar
        // icons and makes the navigation bar white.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_new_course;
    }

    @Override
    protected void initView() {
        super.initView();

        tv_title.setText(getResources().getString(R.string.course_tv5));
        ICTPApplication.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(this);

        //最新的推荐课程
        rv_new_ictp.setLayoutManager(new LinearLayoutManager(SelectNewCourseActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The second argument, 0, is what separates this adapter from selectOldCourseAdapter
        // below, which gets 1.
        selectNewCourseAdapter = new SelectNewCourseAdapter(SelectNewCourseActivity.this, 0);
        rv_new_ictp.setAdapter(selectNewCourseAdapter);

        //以往的推荐课程
        rv_old_ictp.setLayoutManager(new LinearLayoutManager(SelectNewCourseActivity.this, LinearLayoutManager.HORIZONTAL, false));
        selectOldCourseAdapter = new SelectNewCourseAdapter(SelectNewCourseActivity.this, 1);
        rv_old_ictp.setAdapter(selectOldCourseAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // The queue has to be set before either request method runs, since both add to it.
        requestQueue = ICTPApplication.ICTPRequest();
        //最新的推荐课程
        getRecommendCourseData(SharedPreferencesUtils.getUtoken());
        //以往的推荐课程
        getRecommendOldCourseData(SharedPreferencesUtils.getUtoken());
    }

    @OnClick({R.id.iv_back})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getRecommendCourseData(String userToken){
        // Dismissing before showing keeps a single visible dialog. getRecommendOldCourseData runs
        // right after this method, so the same dialog is closed and reopened while the first
        // request is still in flight.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog.show();

        Map<String,String> map = new HashMap<String,String>();
        map.put("userToken", userToken);
        GsonRequest<RecommendCourseListEntity> gsonRequest = new GsonRequest<RecommendCourseListEntity>(Request.Method.POST, map, URL.RecommendCourseURL,
                RecommendCourseListEntity.class,
                new Response.Listener<RecommendCourseListEntity>() {
                    @Override
                    public void onResponse(RecommendCourseListEntity recommendCourseListEntity) {
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        // The code is compared as a string. Any value other than "200" leaves the
                        // adapter as it was, and no message is shown.
                        if (recommendCourseListEntity.getCode().equals("200")) {
                            selectNewCourseAdapter.setDataList(recommendCourseListEntity.getDatas());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // A network or parse failure only shows a toast. The newest list stays empty, or
                // keeps whatever it had before.
                Toast.makeText(SelectNewCourseActivity.this, R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }});
        // This tag must match the one passed to cancelAll in onDestroy, or the request outlives
        // the activity.
        gsonRequest.setTag("recommend_course");
        requestQueue.add(gsonRequest);

    }


    private void getRecommendOldCourseData(String userToken){
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog.show();

        Map<String,String> map = new HashMap<String,String>();
        map.put("userToken", userToken);
        GsonRequest<RecommendCourseListEntity> gsonRequest = new GsonRequest<RecommendCourseListEntity>(Request.Method.POST, map, URL.OldCourseRecommendURL,
                RecommendCourseListEntity.class,
                new Response.Listener<RecommendCourseListEntity>() {
                    @Override
                    public void onResponse(RecommendCourseListEntity recommendCourseListEntity) {
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (recommendCourseListEntity.getCode().equals("200")) {
                            selectOldCourseAdapter.setDataList(recommendCourseListEntity.getDatas());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast.makeText(SelectNewCourseActivity.this, R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }});
        // This tag must match the second cancelAll in onDestroy.
        gsonRequest.setTag("recommend_old_course");
        requestQueue.add(gsonRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If initData never ran, requestQueue is null, and there is nothing to cancel.
        if (requestQueue != null){
            requestQueue.cancelAll("recommend_course");
            requestQueue.cancelAll("recommend_old_course");
        }
    }
}
