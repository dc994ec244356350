/*
 * Shows one course's video page. onCreate reads the course, package and purchase extras from the
 * launching Intent, sets which button rows are visible, then asks the server for the course
 * details and, when a user token is stored, whether the course is already a favorite. The
 * course-details reply sets up the player, the title, the ViewPager and the tab indicator, so the
 * pager and tabs only exist after that reply arrives. Button taps send tagged POST requests
 * through one shared Volley queue, and onDestroy cancels them by tag. The replies change the heart
 * icon, open the order details page or show a success dialog, while favoriteState carries the
 * favorite flag between the query, add and delete callbacks and the heart button.
 */
package com.jalneza.ictpapp.activity.videoStudy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.adapter.contactUs.Indicator2Adapter;
import com.jalneza.ictpapp.adapter.home.VideoStudyPageAdapter;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customView.CustomDialog1;
import com.jalneza.ictpapp.customView.CustomDialog2;
import com.jalneza.ictpapp.customView.CustomDialog4;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoEntity;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoListEntity;
import com.jalneza.ictpapp.entity.courseContent.SelectCourseListResult;
import com.jalneza.ictpapp.entity.order.SubmitOrderDataEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoStudyActivity extends BaseActivity implements View.OnClickListener {


    private ViewPager study_vp;
    private MyJzvdStd myJzvdStd;
    private LinearLayout ll_1;
    /**
     * Favorite flag as a string: "1" means favorited, "0" means not. It starts at "0", so a heart
     * tap before the favorite query returns sends an add request.
     */
    private String favoriteState = "0";
    private LinearLayout ll_2;
    private LinearLayout ll_back;
    private MagicIndicator study_mi;
    private VideoStudyPageAdapter videoStudyPageAdapter;
    private Button btn_select;
    private Button btn_enquire;
    private Button btn_baoming;
    private RequestQueue requestQueue;
    private CustomDialog1 customDialog1;
    private CustomDialog2 customDialog2;
    private TextView tv_title;
    /**
     * Tab labels from R.array.study_title, handed to Indicator2Adapter once the course details
     * have loaded.
     */
    private String[] title;
    private ImageView iv_collect;
    /**
     * Filled from the "package" extra in onCreate. "" means the page was not opened for a package,
     * while "A" and "B" pick the enquire button text and the package dialog title.
     */
    public String packageName="";
    private CustomDialog4 customDialog4;
    public String courseId;
    /**
     * Stays null until a course-details reply with code "200" arrives, and getcourseInfo returns
     * whatever is stored here.
     */
    private CourseInfoEntity courseInfoEntity;
    /**
     * Purchase flag from the "isBuy" extra, default 0. Value 1 hides both button rows in initView.
     */
    private int isBuy=0;
    public String packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_study);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        // The extras must be read before initView, because initView branches on packageName and
        // isBuy.
        packageName = getIntent().getStringExtra("package");
        courseId = getIntent().getStringExtra("courseId");
        packageId = getIntent().getStringExtra("packageId");
        isBuy = getIntent().getIntExtra("isBuy",0);

        // initView runs before initData because the request callbacks write to views such as
        // myJzvdStd, tv_title, study_vp and iv_collect, which initView looks up.
        initView();
        initData();

    }

    private void initData() {
        getCourseInfo(courseId);
        // The favorite state is only queried when a user token is stored. Otherwise the heart
        // keeps its layout image and favoriteState stays "0".
        if (!SharedPreferencesUtils.getUtoken().equals("")){
            getIsFavorite(SharedPreferencesUtils.getUtoken(),courseId);
        }
    }

    private void initView() {
        // Every request this activity sends goes through this one application queue, which lets
        // onDestroy cancel them by tag.
        requestQueue = ICTPApplication.ICTPRequest();
        tv_title = findViewById(R.id.tv_title);
        title = getResources().getStringArray(R.array.study_title);
        study_mi =findViewById(R.id.study_mi);
        study_vp = findViewById(R.id.study_vp);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        myJzvdStd = findViewById(R.id.jz_video);
        btn_select = findViewById(R.id.btn_select);
        btn_select.setOnClickListener(this);
        btn_enquire = findViewById(R.id.btn_enquire);
        btn_enquire.setOnClickListener(this);
        btn_baoming = findViewById(R.id.btn_baoming);
        btn_baoming.setOnClickListener(this);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        iv_collect = findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(this);
        // Example: packageName "B", isBuy 0, empty uid gives ll_1 gone, ll_2 visible and enquire
        // text select_text2. The same case with a uid shows ll_1 instead. isBuy 1 hides both rows,
        // and any other isBuy value leaves the layout defaults.
        if (!packageName.equals("")){
            if (isBuy==0) {
                if (SharedPreferencesUtils.getUid() == null || SharedPreferencesUtils.getUid().equals("")) {
                    ll_1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.VISIBLE);
                } else {
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.GONE);
                }
                if (packageName.equals("A")) {
                    btn_enquire.setText(R.string.select_text1);
                } else if (packageName.equals("B")) {
                    btn_enquire.setText(R.string.select_text2);
                }
            }else if (isBuy == 1){
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
            }
        }else {
            // The text is set even though the button is hidden, because onClick compares the
            // button's current text with select_text3 to choose the order path.
            btn_enquire.setVisibility(View.GONE);
            btn_enquire.setText(R.string.select_text3);
        }
    }

    /**
     * Called only from a successful course-details reply, so each such reply builds a new
     * navigator with a new title adapter.
     */
    private void initMagicIndicator() {
        // 创建 Indicator 并进行相关配置
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new Indicator2Adapter(this, title, new Indicator2Adapter.setTitleOnclick() {
            @Override
            public void tOnclick(View v) {
                // Each tab view's tag holds its index as text, and parseInt throws if it is not
                // numeric. Indices 0 to 2 select the matching page, and any other index is
                // ignored.
                int i = Integer.parseInt(v.getTag().toString());
                switch (i){
                    case 0:
                        study_vp.setCurrentItem(0);
                        break;
                    case 1:
                        study_vp.setCurrentItem(1);
                        break;
                    case 2:
                        study_vp.setCurrentItem(2);
                        break;
                }
            }
        }));
        // 将配置好的 Indicator 设置给 指示器
        study_mi.setNavigator(commonNavigator);

        // 绑定 MagicIndicator 和 ViewPager
        ViewPagerHelper.bind(study_mi, study_vp);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();//当onPause()时需要执行releaseAllVideos
    }

    @Override
    public void onBackPressed() {
        // 播放器先处理返回键（如退出全屏），已处理则不关闭页面
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // Leaving this page goes through the application's removeActivity instead of a
                // direct finish call.
                ICTPApplication.getInstance().removeActivity(this);
                break;
            case R.id.btn_select:
                // With no package, a logged-in user (non-empty uid) orders the course as
                // courseType "teacher". With a package, a confirmation dialog appears first and
                // its confirm button sends the course selection.
                if (packageName.equals("")) {
                    if (SharedPreferencesUtils.getUid() == null || SharedPreferencesUtils.getUid().equals("")) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                    } else {
                        submitOrder(SharedPreferencesUtils.getUtoken(), courseId, "teacher");
                    }
                }else {
                    // The dialog is built once and reused. Its listener reads courseId and the
                    // stored uid at click time, not at creation.
                    if (customDialog1 == null) {
                        customDialog1 = new CustomDialog1(this, new CustomDialog1.ButtonListener() {
                            @Override
                            public void onclick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        customDialog1.dismiss();
                                        break;
                                    case R.id.tv_confirm:
                                        if (SharedPreferencesUtils.getUid() == null || SharedPreferencesUtils.getUid().equals("")) {
                                            Toast.makeText(VideoStudyActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                                        } else {
                                            sendSelectCourse(SharedPreferencesUtils.getUid(),courseId);
                                        }
                                        // The dialog is dismissed on confirm whether or not a
                                        // request went out.
                                        customDialog1.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                    customDialog1.show();
                }
                break;
            case R.id.btn_enquire:
                // The button text decides the path. It equals select_text3 only when packageName
                // was empty in initView, which leads to an order with courseType "package".
                // Otherwise "A" opens the package dialog titled "1", "B" opens it titled "2", and
                // other names do nothing.
                if (btn_enquire.getText().toString().equals(getResources().getString(R.string.select_text3))){
                    if (SharedPreferencesUtils.getUid() == null || SharedPreferencesUtils.getUid().equals("")) {
                        Toast.makeText(VideoStudyActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                    } else {
                        // The login check looks at the stored uid, but the order request carries
                        // the stored user token.
                        submitOrder(SharedPreferencesUtils.getUtoken(),courseId,"package");
                    }
                }else {
                    if (packageName.equals("A")) {
                        showPageckDialog("1");
                    } else if (packageName.equals("B")) {
                        showPageckDialog("2");
                    }
                }
                break;
            case R.id.btn_baoming:
                startActivity(new Intent(this, SignAskActivity.class));
                // Opens the sign-up enquiry page and then removes this activity through the
                // application.
                ICTPApplication.getInstance().removeActivity(this);
                break;
            case R.id.iv_collect:
                // The heart toggles on the stored favoriteState. "1" sends a delete request, and
                // anything else sends an add with favoriteType "1". The icon and state change only
                // in the reply callbacks.
                if (!SharedPreferencesUtils.getUtoken().equals("")){
                    if (favoriteState.equals("1")){
                        deleteFavorite(SharedPreferencesUtils.getUtoken(),courseId);
                    }else {
                        AddFavorite(SharedPreferencesUtils.getUtoken(),courseId,"1");
                    }
                }else {
                    Toast.makeText(this,R.string.please_login,Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
/*
获取课程信息
 */
    private void getCourseInfo(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId",courseId);
         GsonRequest<CourseInfoListEntity> request = new GsonRequest<CourseInfoListEntity>(Request.Method.POST, params,
                URL.CourseInfoURL, CourseInfoListEntity.class,
                new Response.Listener<CourseInfoListEntity>() {
                    @Override
                    public void onResponse(CourseInfoListEntity courseInfoListEntity) {
                        // The code is compared as the string "200". Any other code, or a network
                        // error, only shows a short toast and leaves the page without pager or
                        // tabs.
                        if (courseInfoListEntity.getCode().equals("200")) {
                            // The details are stored before the UI is built, so getcourseInfo
                            // already returns them once the adapter and fragments exist.
                            courseInfoEntity = courseInfoListEntity.getDatas();
                            myJzvdStd.setUp(courseInfoListEntity.getDatas().getVideo_url(), "");
                            // A seek offset of 0 makes playback start from the beginning of the
                            // clip.
                            myJzvdStd.seekToInAdvance = 0;
                            Glide.with(VideoStudyActivity.this).load(courseInfoListEntity.getDatas().getVideo_image()).into(myJzvdStd.thumbImageView);
                            tv_title.setText(courseInfoListEntity.getDatas().getVideo_title());
                            // A new adapter is made on each successful reply and gets this
                            // activity plus the support FragmentManager.
                            videoStudyPageAdapter = new VideoStudyPageAdapter(VideoStudyActivity.this,getSupportFragmentManager());//创建适配器
                            study_vp.setAdapter(videoStudyPageAdapter);
                            initMagicIndicator();
                        } else {
                            Toast.makeText(VideoStudyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });

         // This tag must match the one cancelled in onDestroy.
         request.setTag("course_info");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }

    @Override
    protected void onStart() {
        super.onStart();
        }

    /**
     * Returns null until the course details have loaded successfully.
     */
    public CourseInfoEntity getcourseInfo(){
        return this.courseInfoEntity;
    }

    public String returnCourseId(){
        // Returns the course id taken from the "courseId" extra in onCreate.
        return this.courseId;
    }

    /*
    发送套餐申请
     */

    public void sendSelectPackage(String uid, String packageId) {
        // Userid and package id are posted as form fields. A reply code of "0" counts as success
        // here, unlike the "200" checks in the course and favorite requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", uid);
        params.put("coursePackageId",packageId);
        GsonRequest<SelectCourseListResult> request = new GsonRequest<SelectCourseListResult>(Request.Method.POST, params,
                URL.CommitCoursePackageChoseURL, SelectCourseListResult.class,
                new Response.Listener<SelectCourseListResult>() {
                    @Override
                    public void onResponse(SelectCourseListResult selectCourseListResult) {
                        // On success the shared confirmation dialog opens, and on any other code
                        // or network error a failure toast appears.
                        if (selectCourseListResult.getCode().equals("0")) {
                            showDialog5();
                        } else {
                            Toast.makeText(VideoStudyActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                    }
                });

// Set the tag on the request.
        request.setTag("study_content_select_package");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }
    /*
  发送选课申请
   */
    public void sendSelectCourse(String uid, String courseId) {
        // Same success rule as the package request: code "0" shows the success dialog, anything
        // else shows a failure toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", uid);
        params.put("courseId",courseId);
        GsonRequest<SelectCourseListResult> request = new GsonRequest<SelectCourseListResult>(Request.Method.POST, params,
                URL.CommitCourseChoseURL, SelectCourseListResult.class,
                new Response.Listener<SelectCourseListResult>() {
                    @Override
                    public void onResponse(SelectCourseListResult selectCourseListResult) {
                        if (selectCourseListResult.getCode().equals("0")) {
                            showDialog5();
                        } else {
                            Toast.makeText(VideoStudyActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                    }
                });

// Set the tag on the request.
        request.setTag("study_content_select_course");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }

    /**
     * The title only takes effect when the dialog is first created, because later calls reuse the
     * existing dialog. packageName never changes within one activity, so "A" always shows "1".
     */
    private void showPageckDialog(String title) {
        if (customDialog2 == null) {
            customDialog2 = new CustomDialog2(this, title, new CustomDialog2.ButtonListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            customDialog2.dismiss();
                            break;
                        case R.id.tv_confirm:
                            // The confirm button checks login by uid before sending. Cancel and
                            // confirm both dismiss the dialog.
                            if (SharedPreferencesUtils.getUid() == null || SharedPreferencesUtils.getUid().equals("")) {
                                Toast.makeText(VideoStudyActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                            } else {
                                sendSelectPackage(SharedPreferencesUtils.getUid(),packageName);
                            }
                            customDialog2.dismiss();
                            break;
                    }
                }
            });
        }
        customDialog2.show();
    }

    /*
是否关注
 */
    public void getIsFavorite(String userToken,String sourceId){
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken",userToken);
        params.put("sourceId",sourceId);
        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, params,
                URL.GetisFavoriteURL, PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity response) {
                        // Result "1" sets the state to "1" and shows xin_liang, and any other
                        // result sets "0" and shows hongxin. A non-200 code shows the server
                        // message and leaves the state unchanged.
                        if (response.getCode().equals("200")){
                            if (response.getDatas().getResult().equals("1")){
                                favoriteState = "1";
                                // getDrawable with a null Theme resolves the drawable without
                                // theme attributes.
                                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.xin_liang,null));
                            }else {
                                favoriteState = "0";
                                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.hongxin,null));
                            }
                        }else {
                            Toast.makeText(VideoStudyActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });

// Set the tag on the request.
        request.setTag("is_favorite");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }
    /*
添加关注
 */
    public void AddFavorite(String userToken,String sourceId,String favoriteType){
        // The state and icon change only after the server confirms with code "200". A failed add
        // keeps the previous state, so the next tap tries the add again.
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken",userToken);
        params.put("sourceId",sourceId);
        params.put("favoriteType",favoriteType);
        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, params,
                URL.AddFavoriteURL, PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity response) {
                        if (response.getCode().equals("200")) {
                            favoriteState = "1";
                            iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.xin_liang, null));
                        }else {
                            Toast.makeText(VideoStudyActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });

// Set the tag on the request.
        request.setTag("add_favorite");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }
    /*
取消关注
 */
    public void deleteFavorite(String userToken,String sourceId){
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken",userToken);
        params.put("sourceId",sourceId);
        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, params,
                URL.DeleteFavoriteURL, PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity response) {
                        // A successful delete returns the state to "0" and the hongxin icon, so
                        // the next heart tap sends an add.
                        if (response.getCode().equals("200")) {
                            favoriteState = "0";
                            iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.hongxin, null));
                        }else {
                            Toast.makeText(VideoStudyActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });

// Set the tag on the request.
        request.setTag("detele_favorite");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }
    /*
提交订单
 */

    public void submitOrder(String userToken,String courseId,String courseType){
        // courseType comes from onClick: "teacher" from the select button without a package,
        // "package" from the enquire button.
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken",userToken);
        params.put("courseId",courseId);
        params.put("courseType",courseType);
        GsonRequest<SubmitOrderDataEntity> request = new GsonRequest<SubmitOrderDataEntity>(Request.Method.POST, params,
                URL.SubmitOrderURL, SubmitOrderDataEntity.class,
                new Response.Listener<SubmitOrderDataEntity>() {
                    @Override
                    public void onResponse(SubmitOrderDataEntity response) {
                        // This reply's code is an int compared with 200, unlike the string codes
                        // in the other replies.
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(VideoStudyActivity.this, OrderDetailsActivity.class);
                            // The new order id is passed to OrderDetailsActivity under the
                            // "order_id" extra, and this page stays on the back stack.
                            intent.putExtra("order_id",response.getDatas().getOrder_id());
                            startActivity(intent);
                        }else {
                            Toast.makeText(VideoStudyActivity.this, "订单提交失败~", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(VideoStudyActivity.this, "订单提交失败~", Toast.LENGTH_SHORT).show();
                    }
                });

// Set the tag on the request.
        request.setTag("submit_order");
// Add the request to the RequestQueue.
        requestQueue.add(request);

    }


    /**
     * Swaps the player's source and starts playback at once, whereas getCourseInfo only prepares
     * the player with a thumbnail.
     */
    public void videoPlay(String url){
        myJzvdStd.setUp(url, "");
        myJzvdStd.seekToInAdvance = 0;
        myJzvdStd.startVideo();
    }

    /*
申请成功提示框
 */
    public void showDialog5(){
        // The success dialog is built once with the hint_tv1 text and reused by both the course
        // and the package selection replies. Only its confirm button dismisses it.
        if (customDialog4 == null) {
            customDialog4 = new CustomDialog4(this, getResources().getString(R.string.hint_tv1), new CustomDialog4.ButtonListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_confirm:
                            customDialog4.dismiss();
                            break;
                    }
                }
            });
        }
        customDialog4.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Videos are released again here as well as in onPause, and the player reference is then
        // dropped.
        Jzvd.releaseAllVideos();
        myJzvdStd = null;
        if(requestQueue != null) {
            // Each tag string must match one set in a request method exactly. A new request type
            // needs its tag added to this list, or its callback may still run after the page is
            // gone.
            requestQueue.cancelAll("course_info");
            requestQueue.cancelAll("study_content_select_package");
            requestQueue.cancelAll("study_content_select_course");
            requestQueue.cancelAll("is_favorite");
            requestQueue.cancelAll("add_favorite");
            requestQueue.cancelAll("detele_favorite");
            requestQueue.cancelAll("submit_order");
        }
        // The queue and button references are cleared after the cancellations, and then the
        // activity is removed from the application's list.
        requestQueue = null;
        btn_baoming = null;
        ICTPApplication.getInstance().removeActivity(this);
    }

}
