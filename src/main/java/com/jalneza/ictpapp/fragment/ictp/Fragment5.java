/*
 * Shows five process steps as tappable rows. viewOnclick branches on the tapped view's id: the
 * first row opens SignAskActivity inside the app, and the second to fourth open web pages through
 * ACTION_VIEW intents. The view fields are filled and cleared by Fragment5_ViewBinding.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.base.BaseImmersionFragment;

public class Fragment5 extends BaseImmersionFragment {
    @BindView(R.id.ll_process1)
    LinearLayout ll_process1;
    @BindView(R.id.ll_process2)
    LinearLayout ll_process2;
    @BindView(R.id.ll_process3)
    LinearLayout ll_process3;
    @BindView(R.id.ll_process4)
    LinearLayout ll_process4;
    @BindView(R.id.ll_process5)
    LinearLayout ll_process5;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @OnClick({R.id.ll_process1,R.id.ll_process2,R.id.ll_process3,R.id.ll_process4,R.id.ll_process5})
    public void viewOnclick(View v){
        // Every bound row calls this one method, so the id decides the destination.
        switch (v.getId()){
            case R.id.ll_process1:
                startActivity(new Intent(getActivity(), SignAskActivity.class));
                break;
            case R.id.ll_process2:
                // An implicit ACTION_VIEW intent with an https URI lets the system pick a browser
                // or another app that handles the link.
                Intent chaxun=new Intent();
                chaxun.setData(Uri.parse("https://portal.example//anon/views/chooseStartdate"));
                chaxun.setAction(Intent.ACTION_VIEW);
                startActivity(chaxun);
                break;
            case R.id.ll_process3:
                // Built the same way as the previous case; only the URI differs.
                Intent myCourseIntent=new Intent();
                myCourseIntent.setData(Uri.parse("https://portal.example//"));
                myCourseIntent.setAction(Intent.ACTION_VIEW);
                startActivity(myCourseIntent);
                break;
            case R.id.ll_process4:
                // Same implicit pattern, pointing at a different host from the other two web
                // links.
                Intent cloud=new Intent();
                cloud.setData(Uri.parse("https://lms.example"));
                cloud.setAction(Intent.ACTION_VIEW);
                startActivity(cloud);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain all five ll_process ids, because the binding looks each one up
        // as a required view.
        return R.layout.ictp_fragment5;
    }
}
