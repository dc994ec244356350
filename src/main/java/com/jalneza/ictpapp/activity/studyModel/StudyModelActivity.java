/*
 * Information page with a help video and two tappable contact phone lines. initView sets the
 * title, renders each line as HTML with the number part coloured, and loads the video and its
 * thumbnail into the player view. Tapping a line requests CALL_PHONE through RxPermissions and
 * places the call directly only when it is granted. onPause releases playback, and onBackPressed
 * offers the back press to the player before the activity.
 */
package com.jalneza.ictpapp.activity.studyModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.activity.BaseActivity;

public class StudyModelActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private LinearLayout ll_back;
    private TextView tv_tel1;
    private TextView tv_tel2;

    private RxPermissions rxPermissions;
    private static final String[] permissionsGroup = {
            android.Manifest.permission.CALL_PHONE,
    };

    private MyJzvdStd myJzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_model);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        ll_back = findViewById(R.id.ll_back);
        tv_title.setText(R.string.study_model_text25);

        ll_back.setOnClickListener(this);

        tv_tel1 = findViewById(R.id.tv_tel1);
        tv_tel1.setOnClickListener(this);
        tv_tel2 = findViewById(R.id.tv_tel2);
        tv_tel2.setOnClickListener(this);

        // Html.fromHtml turns the font tag into a coloured span; the number actually dialed is
        // passed separately in onClick, not parsed from this text.
        String str = "1、教务电话：<font color=\"#5DC088\">8610 + 55500101</font>";
        tv_tel1.setText(Html.fromHtml(str));

        String str2 = "2、技术电话：<font color=\"#5DC088\">8610 + 55500102 转 13</font>";
        tv_tel2.setText(Html.fromHtml(str2));

        rxPermissions = new RxPermissions(this);

        myJzvdStd = findViewById(R.id.jz_video_study_model);
        // The title text set above doubles as the video title, so setText must run before this
        // call.
        myJzvdStd.setUp("https://school.example//video/study.mp4", tv_title.getText().toString());
        myJzvdStd.seekToInAdvance = 0;
        Glide.with(this).load("https://school.example//images/web/zh/images/course_04.png").into(myJzvdStd.thumbImageView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every player, so playback ends whenever this
        // activity leaves the foreground.
        Jzvd.releaseAllVideos();      //暂停后停止播放
    }

    @Override
    public void onBackPressed() {
        // A true result means the player consumed the back press, so the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ICTPApplication.getInstance().removeActivity(this);
                break;

            case R.id.tv_tel1:
                // The dialed digits differ from the displayed text. The displayed text has spaces
                // and a plus sign, and on the second line a part after 转 that is not dialed.
                callPhonePermission("861055500101");
                break;

            case R.id.tv_tel2:
                callPhonePermission("861055500102");
                break;

        }
    }

    /**
     * 直接拨打电话
     *
     * @param phoneNum 电话号码
     */

    public void callPhone(String phoneNum) {
        // ACTION_CALL dials at once with no confirmation screen and needs CALL_PHONE. In this
        // activity it is reached only through callPhonePermission after a grant.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 申请拨号权限，允许后拨打电话
     *
     * @param tel 电话号码
     */
    private void callPhonePermission(final String tel) {
        // requestEach emits one result per requested permission; with a single permission the
        // lambda runs once per tap.
        rxPermissions.requestEach(android.Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {//请求权限全部结果
                    // Both denial branches show the same toast. The rationale flag only separates
                    // a plain denial from a denial with "don't ask again", after which later
                    // requests are refused without a dialog.
                    if (permission.granted) {
                        // 权限允许
                        callPhone(tel);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 权限拒绝
                        Toast.makeText(this, "已禁止权限", Toast.LENGTH_LONG).show();
                    } else {
                        // 拒绝并勾选不再提示
                        Toast.makeText(this, "已禁止权限", Toast.LENGTH_LONG).show();
                    }
                });
    }

}
