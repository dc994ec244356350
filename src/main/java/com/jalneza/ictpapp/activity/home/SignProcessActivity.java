/*
 * Lists the enrolment steps as tappable rows. The first row opens the in-app enquiry form in
 * SignAskActivity. The next three hand a fixed web address to the system with ACTION_VIEW, so a
 * browser or another handler opens it. The back row removes this screen through the application's
 * activity list.
 */
package com.jalneza.ictpapp.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.activity.BaseActivity;

public class SignProcessActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout ll_process1,ll_process2,ll_process3,ll_process4,ll_process5,ll_back; //几个子item
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_process);
        setStatusBar(this);
        // The activity is registered here and removed in the back case of onClick through the same
        // application object.
        ICTPApplication.getInstance().addActivity(this);
        iniView();
    }

    private void iniView() {
        ll_process1= findViewById(R.id.ll_process1);
        ll_process1.setOnClickListener(this);
        ll_process2= findViewById(R.id.ll_process2);
        ll_process2.setOnClickListener(this);
        ll_process3= findViewById(R.id.ll_process3);
        ll_process3.setOnClickListener(this);
        ll_process4= findViewById(R.id.ll_process4);
        ll_process4.setOnClickListener(this);
        ll_process5= findViewById(R.id.ll_process5);
        ll_process5.setOnClickListener(this);
        tv_title= findViewById(R.id.tv_title);
        tv_title.setText(R.string.want_join);
        ll_back= findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_process1:
                // An explicit intent opens the enquiry form inside the app, unlike the other rows,
                // which leave the app for a web page.
                Intent intent0=new Intent(SignProcessActivity.this,SignAskActivity.class);
                startActivity(intent0);
                break;
            case R.id.ll_process2:
                Intent intent=new Intent();
                // This is the same start-date page that the confirm button in SignAskActivity's
                // success dialog opens.
                intent.setData(Uri.parse("https://teacher.school.example//anon/views/chooseStartdate"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
            case R.id.ll_process3:
                Intent intent1=new Intent();
                // ACTION_VIEW with only a URI lets the system choose the app that handles the
                // link.
                intent1.setData(Uri.parse("https://teacher.school.example"));
                intent1.setAction(Intent.ACTION_VIEW);
                startActivity(intent1);
                break;
            case R.id.ll_process4:
                Intent intent2=new Intent();
                intent2.setData(Uri.parse("https://canvas.school.example")); //canvas平台的网址
                intent2.setAction(Intent.ACTION_VIEW);
                startActivity(intent2);
                break;
            case R.id.ll_back:
                // Back goes through the application's removeActivity instead of finish.
                ICTPApplication.getInstance().removeActivity(this);
                break;
            default:
                break;
        }
    }
}
