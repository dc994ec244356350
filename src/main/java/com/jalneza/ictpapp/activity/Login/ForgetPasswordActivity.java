/*
 * Starts password recovery: the user enters an email, the app posts it to the send-code endpoint,
 * and on a "200" reply it shows a confirmation panel naming that email. Two seconds later it opens
 * ChangePwdActivity with the email as an extra. A Handler-driven countdown disables the send
 * button for about 60 seconds after each accepted attempt, while a TextWatcher controls the button
 * only until the first attempt. The request uses the application's shared Volley queue with the
 * tag "sendCodeRequest", and onDestroy cancels it and clears pending countdown ticks.
 */
package com.jalneza.ictpapp.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.entity.loginEntity.SendCodeListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    /**
     * rl_view1 is the email form and rl_view2 the confirmation panel shown after a successful
     * send.
     */
    private RelativeLayout rl_view1,rl_view2;
    private EditText et_email;
    private TextView tv_hint1;
    private Button btn_send;
    private TextWatcher textWatcher;

    private RequestQueue requestQueue;


    //获取验证码
    private Handler mHandler = new Handler();
    /**
     * Seconds left before another code may be requested. It is reset to 60 on each accepted click
     * and counted down by myRunnale.
     */
    private long activityTime = 60;
    /**
     * Zero until the first accepted send click. Once raised, the text watcher stops changing the
     * button and leaves the countdown in charge of its look and clickability.
     */
    private int num = 0;//验证码关闭计时器切换textwatch监听效果。

    /**
     * Runs once a second on the main thread through mHandler. Trace: starting from 60, the first
     * run shows "59s" and reposts, and at 1 it shows "0s" and reposts. The next run finds 0,
     * restores the green send state and makes the button clickable again, about 60 seconds after
     * the click.
     */
    private Runnable myRunnale =new Runnable() {
        @Override
        public void run() {
           if (activityTime>0){
               activityTime--;
               btn_send.setText(activityTime+"s 后重新发送");
               btn_send.setBackgroundResource(R.drawable.radius_6_c16);
               btn_send.setTextColor(getResources().getColor(R.color.c6));
               mHandler.postDelayed(myRunnale,1000);

           }else {
               btn_send.setBackgroundResource(R.drawable.radius_6_green);
               btn_send.setText("发送验证码");
               btn_send.setTextColor(getResources().getColor(R.color.white));
               btn_send.setClickable(true);
           }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        rl_view1 = findViewById(R.id.rl_view1);
        rl_view1.setVisibility(View.VISIBLE);
        rl_view2 = findViewById(R.id.rl_view2);
        rl_view2.setVisibility(View.GONE);
        tv_hint1 = findViewById(R.id.tv_hint1);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (num == 0){
                    if (s.length()<=0){
                        btn_send.setBackgroundResource(R.drawable.radius_6_c16);
                        btn_send.setTextColor(getResources().getColor(R.color.c6));
                        btn_send.setClickable(false);
                    }else {
                        btn_send.setBackgroundResource(R.drawable.radius_6_green);
                        btn_send.setTextColor(getResources().getColor(R.color.white));
                        btn_send.setClickable(true);
                    }
                }

            }
        };
        et_email = findViewById(R.id.et_email);
        et_email.addTextChangedListener(textWatcher);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                ICTPApplication.getInstance().removeActivity(ForgetPasswordActivity.this);
                break;
            case R.id.btn_send:

                // Only the length is checked: a 6-character entry is rejected, and 7 or more
                // characters go to the request unchanged.
                if (et_email.getText().toString().length()<7){
                    Toast.makeText(this, "请输入有效邮箱", Toast.LENGTH_SHORT).show();
                }else {
                    num++;
                    // The countdown starts before the server replies, so the button stays locked
                    // for the full period whether the send succeeds or fails.
                    activityTime = 60;
                    //然后可以防止重复点击。指定1分钟才能点击一次获取验证码
                    btn_send.setClickable(false);
                    mHandler.post(myRunnale);
                    sendCodeRequest(et_email.getText().toString());
                }
                break;
        }
    }

    public void sendCodeRequest(final String email){


        Map<String, String> map = new HashMap<>();
        map.put("email",email);
        GsonRequest<SendCodeListEntity> gsonRequest = new GsonRequest<SendCodeListEntity>(Request.Method.POST, map, URL.SendCodeURL, SendCodeListEntity.class, new Response.Listener<SendCodeListEntity>() {
            @Override
            public void onResponse(SendCodeListEntity sendCodeListEntity) {
                if (sendCodeListEntity.getCode().equals("200")){
                    Toast.makeText(ForgetPasswordActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    rl_view1.setVisibility(View.GONE);
                    rl_view2.setVisibility(View.VISIBLE);
                    // The hint is built from two string resources with the email placed between
                    // them.
                    tv_hint1.setText(getResources().getString(R.string.forgot_tv1)+email+getResources().getString(R.string.forgot_tv2));

                    //如果发送成功，则延时2S跳转界面。
                    // Not if the user has left the screen meanwhile.
                    new Thread(() -> {
                        try {
                            // An interrupted sleep is only logged, so the jump to
                            // ChangePwdActivity then happens early instead of being dropped.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            Intent intent = new Intent(ForgetPasswordActivity.this,ChangePwdActivity.class);
                            intent.putExtra("email",email);
                            startActivity(intent);
                            // The next screen is started before this one is dropped from the
                            // application's activity list.
                            ICTPApplication.getInstance().removeActivity(ForgetPasswordActivity.this);
                        });
                    }).start();

                }else{
                    Toast.makeText(ForgetPasswordActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(ForgetPasswordActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("sendCodeRequest");
        requestQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue!=null){
            requestQueue.cancelAll("sendCodeRequest");
        }
        if (mHandler!=null){
            // Removes every pending countdown tick posted on this handler, so myRunnale no longer
            // touches the button after destruction.
            mHandler.removeCallbacksAndMessages(null);
            myRunnale = null;
        }
    }
}
