/*
 * Shows a study video with a thumbnail and two contact phone lines. initView sets up
 * RxPermissions, fills the two lines with coloured HTML text, and prepares the Jzvd player with
 * its video and thumbnail. Tapping a line goes through callPhonePermission, which asks for
 * CALL_PHONE and starts a direct call only when it is granted. onPause releases all videos, so
 * playback stops whenever the fragment leaves the screen.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseImmersionFragment;

public class Fragment3 extends BaseImmersionFragment {
    @BindView(R.id.jz_video_study_model)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.tv_tel1)
    TextView tv_tel1;
    @BindView(R.id.tv_tel2)
    TextView tv_tel2;
    private RxPermissions rxPermissions;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Created in initView so it exists before any click can reach callPhonePermission; it is
        // tied to the hosting activity.
        rxPermissions = new RxPermissions(getActivity());
        // Html.fromHtml renders the font tag, so only the number part appears in the given colour.
        tv_tel1.setText(Html.fromHtml("1、教务电话：<font color=\"#5DC088\">8610 + 55501234</font>"));
        tv_tel2.setText(Html.fromHtml("2、技术电话：<font color=\"#5DC088\">8610 + 55505678 转 13</font>"));
        // Sets the video source with an empty title.
        myJzvdStd.setUp("https://portal.example//video/study.mp4","");
        // Zero makes playback start from the beginning.
        myJzvdStd.seekToInAdvance=0;
        // Glide loads the cover image asynchronously into the player's thumbnail view, which shows
        // until playback starts.
        Glide.with(getActivity()).load("https://portal.example//images/web/zh/images/course_04.png").into(myJzvdStd.thumbImageView);
    }

    @OnClick({R.id.tv_tel1,R.id.tv_tel2})
    public void viewOnclick(View v){
        // Both lines share this handler, so the view id decides which number is dialled.
        switch (v.getId()){
            case R.id.tv_tel1:
                callPhonePermission("861055501234");
                break;

            case R.id.tv_tel2:
                callPhonePermission("861055505678");
                break;
            default:
                break;
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_CALL dials at once without the dialer screen, and Android requires CALL_PHONE for
        // it; that is why it is reached only through callPhonePermission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


    private void callPhonePermission(String tel) {
        // requestEach emits one Permission result for each requested permission, here just one. If
        // it is granted, the call starts. If it is denied, with or without "don't ask again", the
        // same long toast appears.
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        callPhone(tel);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Toast.makeText(getActivity(),"已禁止权限",Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(),"已禁止权限",Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing all Jzvd players frees the media player whenever this fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(Jzvd.backPress()){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ictp_fragment3;
    }
}
