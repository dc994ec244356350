/*
 * Drives the personal-center tab, showing a logged-in or logged-out set of views depending on
 * whether SharedPreferencesUtils holds a non-empty user token, and opening the login, profile,
 * order, score, collection and certificate screens. When the tab becomes visible with a token,
 * getUserInfo posts to the server, caches the returned profile fields, and then chains
 * getNotifyDataList to fill two notice lines. The pause/start button opens a StudyDialog whose
 * date comes from a lazily built time picker. Confirming posts a return or a suspend request,
 * chosen by the cached study status. All requests go through the application queue with tags that
 * onDestroy cancels.
 */
package com.jalneza.ictpapp.fragment.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.home.SchoolIntroductionActivity;
import com.jalneza.ictpapp.activity.certificate.CertificateApplyActiviy;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.personCenter.MyCollectActivity;
import com.jalneza.ictpapp.activity.personCenter.PersonDatumActivity;
import com.jalneza.ictpapp.activity.score.MyScoreActivity;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.customView.SharedDialog;
import com.jalneza.ictpapp.customView.StudyDialog;
import com.jalneza.ictpapp.entity.loginEntity.UserInfoListEntity;
import com.jalneza.ictpapp.entity.notify.CenterNotifyListEntity;
import com.jalneza.ictpapp.entity.studyState.StudyStateEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 个人中心模块
 */

public class MyCenterFragment extends BaseImmersionFragment {
    /**
     * The views come in two groups: iv_head, ll_welcome, center_view and btn_login_out belong to
     * the logged-in state, and iv_head1, ll_hint and center_view2 to the logged-out state. Every
     * state switch in this class flips the two groups together, so a new state change must toggle
     * both groups or both headers can end up visible.
     */
    @BindView(R.id.tv_about) TextView tv_about;
    @BindView(R.id.iv_head) ImageView iv_head;
    @BindView(R.id.tv_share) TextView tv_share;
    @BindView(R.id.tv_certificate) TextView tv_certificate;
    @BindView(R.id.tv_myCollect) TextView tv_myCollect;
    @BindView(R.id.tv_pause) TextView tv_pause;
    @BindView(R.id.tv_buy) TextView tv_buy;
    @BindView(R.id.tv_score) TextView tv_score;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.ll_hint) LinearLayout ll_hint;
    @BindView(R.id.ll_welcome) LinearLayout ll_welcome;
    @BindView(R.id.center_view) View center_view;
    @BindView(R.id.center_view2) View center_view2;
    @BindView(R.id.iv_head1) ImageView iv_head1;
    @BindView(R.id.btn_login_out) Button btn_login_out;
    @BindView(R.id.tv_notify1) TextView tv_notify1;
    @BindView(R.id.tv_notify2) TextView tv_notify2;
    @BindView(R.id.tv_hint) TextView tv_hint;

    /**
     * Application-wide Volley queue, set in initData. Each request added here carries a tag so
     * that onDestroy can cancel it by name.
     */
    private RequestQueue requestQueue;
    private StudyDialog studyDialog;// 暂停课程的选择对话框
    private int studyDialogType;// the clickIndex studyDialog was built with
    /**
     * Built on first use by InitTimeDialog and then reused. Its listeners reach studyDialog
     * through the field, so they always act on the dialog instance that is current at the time.
     */
    private TimePickerView timePickerDialog;// 选择时间的对话框
    /**
     * Created once on the first share tap and then only shown again, so its click listener is
     * attached a single time.
     */
    private SharedDialog sharedDialog;//分享对话框


    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_mycenter;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initData() {
        super.initData();
        // Must run before any request is sent, because getUserInfo and the study requests add to
        // this queue without checking it for null.
        requestQueue = ICTPApplication.ICTPRequest();

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("**--", "onstart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both null and the empty string count as no saved avatar. Logout and a failed profile
        // fetch store the empty string, so after either one the default head drawable is shown.
        if (SharedPreferencesUtils.getUHeadURL() != null && !SharedPreferencesUtils.getUHeadURL().equals("")) {
            Glide.with(getActivity())
                    .load(SharedPreferencesUtils.getUHeadURL())
                    .into(iv_head);
        } else {
            Glide.with(getActivity())
                    .load(getResources().getDrawable(R.drawable.head,null))
                    .into(iv_head);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.e("**--", "isVisible" + isVisible);
        // Runs on each time the tab becomes visible, so the profile is refetched every time the
        // user returns to this tab, not only once.
        if (isVisible) {
            //判断用户是否已经登录
            if(SharedPreferencesUtils.getUtoken()!=null && !SharedPreferencesUtils.getUtoken().equals("")){
                // btn_login_out is not made visible here; it appears only after getUserInfo
                // succeeds with code "0".
                getUserInfo(SharedPreferencesUtils.getUtoken(),SharedPreferencesUtils.getUid());

                iv_head.setVisibility(View.VISIBLE);
                iv_head1.setVisibility(View.GONE);
                ll_hint.setVisibility(View.GONE);
                ll_welcome.setVisibility(View.VISIBLE);
                center_view.setVisibility(View.VISIBLE);
                center_view2.setVisibility(View.GONE);
            }else {
                iv_head1.setVisibility(View.VISIBLE);
                iv_head.setVisibility(View.GONE);
                ll_hint.setVisibility(View.VISIBLE);
                ll_welcome.setVisibility(View.GONE);
                center_view.setVisibility(View.GONE);
                center_view2.setVisibility(View.VISIBLE);

                // Request code 1011 ties the login result back to onActivityResult, where result
                // codes 1010 and 1020 are handled.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class),1011);
            }
        }
    }

    /**
     * Posts the stored token and user id. Three outcomes follow: code "0" renders and caches the
     * profile, any other code clears the session, and a network error only shows a toast while
     * keeping the stored credentials.
     */
    private void getUserInfo(String uToken ,String uId){
        Map<String, String> map = new HashMap<String, String>();
        map.put("userToken", uToken);
        map.put("userId",uId);
        GsonRequest<UserInfoListEntity> request = new GsonRequest<UserInfoListEntity>(Request.Method.POST, map, URL.GetUserInfoURL, UserInfoListEntity.class, new Response.Listener<UserInfoListEntity>() {
            @Override
            public void onResponse(UserInfoListEntity response) {
                if(response.getCode().equals("0")){
                    Log.e("uid",SharedPreferencesUtils.getUid());
                    // 获取用户数据成功,把用户数据显示
                    Glide.with(getActivity())
                            .load(response.getDatas().getUser_head())
                            .into(iv_head);
                    // Name, course count, study status and head URL are all cached. onResume reads
                    // the head URL and the pause/confirm logic reads the study status, so both
                    // stay in step with the last successful fetch.
                    tv_name.setText(response.getDatas().getUserName());
                    SharedPreferencesUtils.saveUName(getActivity(),response.getDatas().getUserName());
                    SharedPreferencesUtils.saveUBuyCourse(getActivity(),response.getDatas().getCoursenum());
                    SharedPreferencesUtils.saveUStudy_status(getActivity(),response.getDatas().getStudy_status());
                    SharedPreferencesUtils.saveUHeadURL(getActivity(),response.getDatas().getUser_head());
                    // 设置课程暂停与开始按钮
                    if(response.getDatas().getStudy_status().equals("06")){
                        tv_pause.setText(getResources().getString(R.string.start_learning));
                    }else {
                        tv_pause.setText(getResources().getString(R.string.pause_learning));
                    }

                    Log.e("uid",SharedPreferencesUtils.getUid());
                    Log.e("uToken",SharedPreferencesUtils.getUStudy_status());
                    iv_head.setVisibility(View.VISIBLE);
                    iv_head1.setVisibility(View.GONE);
                    ll_hint.setVisibility(View.GONE);
                    ll_welcome.setVisibility(View.VISIBLE);
                    btn_login_out.setVisibility(View.VISIBLE);
                    center_view.setVisibility(View.VISIBLE);
                    center_view2.setVisibility(View.GONE);

                    // 获取公告
                    getNotifyDataList(SharedPreferencesUtils.getUid());
                }else {
                    Toast.makeText(getActivity(),"请重新登录",Toast.LENGTH_SHORT).show();
                    // Uid, token and head URL are cleared, but the cached name and study status
                    // are kept. The empty token is what the click guards in viewOnclick test for.
                    SharedPreferencesUtils.saveUid(getActivity(),"");
                    SharedPreferencesUtils.saveUtoken(getActivity(),"");
                    SharedPreferencesUtils.saveUHeadURL(getActivity(),"");
                    iv_head1.setVisibility(View.VISIBLE);
                    iv_head.setVisibility(View.GONE);
                    ll_hint.setVisibility(View.VISIBLE);
                    ll_welcome.setVisibility(View.GONE);
                    center_view.setVisibility(View.GONE);
                    center_view2.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1011);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(),"请重新登录",Toast.LENGTH_SHORT).show();
            }
        });

        // This tag must match the one cancelled in onDestroy; renaming either one leaves the
        // request running after the fragment is destroyed.
        request.setTag("getUserInfoRequest");
        requestQueue.add(request);
    }

    @OnClick({R.id.tv_about, R.id.iv_head1, R.id.center_view,R.id.center_view2, R.id.tv_share, R.id.tv_certificate, R.id.tv_myCollect, R.id.tv_pause, R.id.tv_buy, R.id.btn_login_out, R.id.tv_score, R.id.tv_hint})
    public void viewOnclick(View v) {
        // Profile edits use request code 1012 and login uses 1011, and onActivityResult tells them
        // apart by these codes.
        switch (v.getId()) {
            case R.id.center_view://点击已登录 个人信息可以修改
                startActivityForResult(new Intent(getActivity(), PersonDatumActivity.class), 1012);//跳转到个人资料界面
                break;
            case R.id.center_view2://未登录画面
            case R.id.iv_head1:
            case R.id.tv_hint:
                startActivityForResult(new Intent(getActivity(), LoginActivity.class),1011);// 登录界面
                break;
            case R.id.tv_certificate:
                // Each guarded entry compares the token with the empty string, which is what
                // logout and a failed profile fetch store.
                if(SharedPreferencesUtils.getUtoken().equals("")){
                    Toast.makeText(getActivity(),getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getActivity(), CertificateApplyActiviy.class));// 申请证书页面
                }

                break;
            case R.id.tv_about:
                startActivity(new Intent(getActivity(), SchoolIntroductionActivity.class));
                break;
            case R.id.tv_myCollect:
                if(SharedPreferencesUtils.getUtoken().equals("")){
                    Toast.makeText(getActivity(),getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
                break;
            case R.id.tv_pause:
                if(SharedPreferencesUtils.getUtoken().equals("")){
                    Toast.makeText(getActivity(),getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
                }else {
                    // Cached status "06" opens the dialog with clickIndex 1 and any other status
                    // opens it with 0. The confirm handler re-reads the same cached status to
                    // choose between the two requests.
                    if(SharedPreferencesUtils.getUStudy_status().equals("06")){
                        showStudyDialog(1);
                    }else {
                        showStudyDialog(0);
                    }
                }
                break;
            case R.id.tv_buy:
                if(SharedPreferencesUtils.getUtoken().equals("")){
                    Toast.makeText(getActivity(),getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                }
                break;
            case R.id.tv_score:
                if(SharedPreferencesUtils.getUtoken().equals("")){
                    Toast.makeText(getActivity(),getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getActivity(), MyScoreActivity.class));
                }
                break;
            case R.id.tv_share:// 点击分享页面
                // 1.复制写好的分享链接到粘贴板
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip text is the app name in brackets followed by URL.SharedAppURL, and the
                // app name is also used as the clip label.
                ClipData myClip = ClipData.newPlainText(getActivity().getResources().getString(R.string.app_name), "【" + getResources().getString(R.string.app_name)+"】"+ URL.SharedAppURL);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getActivity(), getResources().getString(R.string.center_text13), Toast.LENGTH_SHORT).show();
                //2.弹出分享对话框
                initSharedDialog();

                break;
            case R.id.btn_login_out:// 退出登录
                // Only uid, token and head URL are cleared here. Unlike the failed-fetch path,
                // this one hides btn_login_out and does not open the login screen.
                SharedPreferencesUtils.saveUid(getActivity(),"");
                SharedPreferencesUtils.saveUtoken(getActivity(),"");
                SharedPreferencesUtils.saveUHeadURL(getActivity(),"");
                iv_head1.setVisibility(View.VISIBLE);
                iv_head.setVisibility(View.GONE);
                ll_hint.setVisibility(View.VISIBLE);
                ll_welcome.setVisibility(View.GONE);
                btn_login_out.setVisibility(View.GONE);
                center_view.setVisibility(View.GONE);
                center_view2.setVisibility(View.VISIBLE);
                // The default head is loaded into iv_head1 because iv_head is now hidden.
                Glide.with(getActivity())
                        .load(R.drawable.head)
                        .into(iv_head1);
                break;

        }
    }

    /**
     * 弹出分享对话框
     */
    private void initSharedDialog() {
        if(sharedDialog==null){
            sharedDialog = new SharedDialog(getActivity(), new SharedDialog.ViewOnclickListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()){
                        case R.id.iv_shared_wx:// 微信分享

                            // The launch intent is resolved by package name only after the Utils
                            // check passes, so startActivity receives an intent for an installed
                            // app.
                            if (Utils.isWxAppInstalledAndSupported(getActivity())) {
                                // 启动微信应用
                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(),"请安装微信客户端",Toast.LENGTH_SHORT).show();
                            }


                            break;
                    }
                }
            });
        }
        sharedDialog.show();
    }

    /**
     * 显示暂停课程对话框
     */
    public void showStudyDialog(int clickIndex) {
        // clickIndex reaches StudyDialog only through its constructor. Later calls with the same
        // clickIndex show the existing instance; another clickIndex builds a new one.
        if (studyDialog != null && studyDialogType == clickIndex) {
            // Reusing the instance keeps any date already picked through setTime, because the
            // listener is bound to this dialog.
            studyDialog.show();
        } else {
            // studyDialogType is updated before the new dialog is built, so the next call with the
            // same clickIndex takes the reuse branch.
            studyDialogType = clickIndex;
            studyDialog = new StudyDialog(getActivity(), clickIndex, new StudyDialog.StudyButtonListener() {
                @Override
                public void onclick(View v, String time) {
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            studyDialog.dismiss();
                            break;
                        case R.id.tv_confirm:
                            // The confirm handler treats the placeholder text 请选择 as "no date
                            // picked" and sends nothing. Any other string is passed unchanged as
                            // the date parameter.
                            if (time.equals("请选择")) {
                                Toast.makeText(getActivity(), "请选择时间", Toast.LENGTH_LONG).show();
                            } else {
                                if (SharedPreferencesUtils.getUStudy_status().equals("06")) {
                                    //此时按钮显示的开始学习，即用户已经暂停学习
                                    getStartStudyData(SharedPreferencesUtils.getUid(), time);
                                } else {
                                    getEndStudyData(SharedPreferencesUtils.getUid(), time);
                                }
                                // Dismissed only after a request has been queued. The picker-empty
                                // case leaves the dialog open so the user can choose a date.
                                studyDialog.dismiss();
                            }

                            break;
                        case R.id.tv_select_time:
                            // The study dialog is hidden while the picker is up, and the picker's
                            // complete and cancel buttons show it again.
                            studyDialog.dismiss();
                            if (timePickerDialog != null) {
                                timePickerDialog.show();
                            } else {
                                // InitTimeDialog assigns timePickerDialog, so show can follow
                                // directly on this first call.
                                InitTimeDialog();
                                timePickerDialog.show();
                            }
                            break;
                    }
                }
            });

            // Back presses and outside taps cannot close the dialog, which leaves tv_cancel and
            // tv_confirm as the ways out. For the same reason, onDestroy dismisses the dialog.
            studyDialog.setCancelable(false);
            studyDialog.show();
        }
    }

    /**
     * 申请开始学习
     * @param userId
     * @param time
     */
    public void getStartStudyData(String userId,String time) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId",userId);
        // The server receives the picked date under returnDate here and under suspendDate in
        // getEndStudyData. Otherwise the two requests are built the same way.
        map.put("returnDate", time);

        GsonRequest<StudyStateEntity> request = new GsonRequest<StudyStateEntity>(Request.Method.POST, map, URL.ApplyReturnURL, StudyStateEntity.class, new Response.Listener<StudyStateEntity>() {
            @Override
            public void onResponse(StudyStateEntity response) {

                // A success only confirms that the request was submitted. The cached study status
                // and the tv_pause label are not changed until the next getUserInfo.
                if (response.getCode().equals("0")) {
                    Toast.makeText(getActivity(), "提交成功，请等待回复", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
            }
        });
        request.setTag("getStartStudyRequest");
        requestQueue.add(request);

    }

    /**
     * 申请暂停学习
     * @param userId
     * @param time
     */
    public void getEndStudyData(String userId,String time) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId",userId);
        map.put("suspendDate", time);


        GsonRequest<StudyStateEntity> request = new GsonRequest<StudyStateEntity>(Request.Method.POST, map, URL.ApplySuspendURL, StudyStateEntity.class, new Response.Listener<StudyStateEntity>() {
            @Override
            public void onResponse(StudyStateEntity response) {

                if (response.getCode().equals("0")) {
                    Toast.makeText(getActivity(), "提交成功，请等待回复", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
            }
        });
        request.setTag("getEndStudyRequest");
        requestQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login result 1010 always refetches the profile. Result 1020 first checks the token and
        // opens the login screen again when it is still empty.
        if(resultCode==1010 && requestCode==1011){
            getUserInfo(SharedPreferencesUtils.getUtoken(),SharedPreferencesUtils.getUid());
            Log.e("**--","onactivityresult");
        }
        if(resultCode==1020 && requestCode==1011){//个人中心 未登录画面 跳转登录页面回来
            if(SharedPreferencesUtils.getUtoken()!=null && !SharedPreferencesUtils.getUtoken().equals("")){
                getUserInfo(SharedPreferencesUtils.getUtoken(),SharedPreferencesUtils.getUid());
            }else {
                Log.e("Intent**","Intent4");

                startActivityForResult(new Intent(getActivity(), LoginActivity.class),1011);// 登录界面
            }
        }
        // Returning from the profile screen with 1030 refetches only when a token exists, so a
        // logged-out return does nothing here.
        if(resultCode==1030 && requestCode==1012){ //个人中心 编辑个人资料界面回来

            if(SharedPreferencesUtils.getUtoken()!=null && !SharedPreferencesUtils.getUtoken().equals("")){
                getUserInfo(SharedPreferencesUtils.getUtoken(),SharedPreferencesUtils.getUid());
            }

        }
    }

    /**
     * 获取公告
     */
    private void getNotifyDataList(String userId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId",userId);

        GsonRequest<CenterNotifyListEntity> request = new GsonRequest<CenterNotifyListEntity>(Request.Method.POST, map, URL.NotifyURL, CenterNotifyListEntity.class,
                new Response.Listener<CenterNotifyListEntity>() {
                    @Override
                    public void onResponse(CenterNotifyListEntity response) {
                        if (response.getCode().equals("0")) {
                            // An empty title in the first notice shows the "暂无消息" placeholder. An
                            // empty second title, or a list shorter than two, leaves tv_notify2
                            // with its layout text. An empty list or an error leaves both lines
                            // unchanged.
                            if(response.getDatas().size()>=1){
                                if(response.getDatas().get(0).getNotify_title().equals("")){
                                    tv_notify1.setText("・"+"暂无消息");
                                }else{
                                    tv_notify1.setText("・"+response.getDatas().get(0).getNotify_title());
                                }

                            }
                            if(response.getDatas().size()>=2){
                                if(!response.getDatas().get(1).getNotify_title().equals("")){
                                    tv_notify2.setText("・"+response.getDatas().get(1).getNotify_title());
                                }

                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        request.setTag("getNotify");
        requestQueue.add(request);
    }
    /**
     * @describe 初始化日期选择器
     */
    private void InitTimeDialog() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Setting year, month and day from now makes the picker's lower bound today, so past dates
        // cannot be chosen. The hour and minute of the current time are kept.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        // The upper bound is a fixed calendar date, not one relative to today. Calendar months are
        // zero-based, so the month argument 1 means the second month.
        endDate.set(2069, 1, 1);
        timePickerDialog = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the picked date into whichever StudyDialog the field holds at that
                // moment. setTime supplies the time string that later reaches the confirm handler.
                studyDialog.setTime(date);

            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_birth, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {

                        TextView tv_complete = v.findViewById(R.id.tv_complete);
                        tv_complete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must come before dismiss: it passes the wheel's
                                // current date to the OnTimeSelectListener above, and that is how
                                // the date reaches studyDialog.
                                timePickerDialog.returnData();
                                timePickerDialog.dismiss();
                                studyDialog.show();
                            }
                        });
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel skips returnData, so studyDialog keeps whatever date it
                                // had before.
                                timePickerDialog.dismiss();
                                studyDialog.show();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .isCenterLabel(false) //是否只显示中间选中项的 label 文字，false则每项 item 全部都带有 label。
                .setLineSpacingMultiplier(2)//设置两横线之间的间隔倍数
                .setContentTextSize(16)//设置滚轮文字大小
                .setOutSideCancelable(false)//点击外部不能取消
                .build();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(requestQueue!=null){
            // The four tags match the ones set in getUserInfo, getNotifyDataList,
            // getStartStudyData and getEndStudyData. A new request type needs its tag added here
            // too.
            requestQueue.cancelAll("getUserInfoRequest");
            requestQueue.cancelAll("getNotify");
            requestQueue.cancelAll("getStartStudyRequest");
            requestQueue.cancelAll("getEndStudyRequest");
        }
        // The dialog cannot be cancelled, so it may still be showing when the host goes.
        if (studyDialog != null && studyDialog.isShowing()) {
            studyDialog.dismiss();
        }
    }
}
