/*
 * Lets a user set a new password after receiving an emailed verification code. It reads the email
 * passed in the launching Intent under "email", checks the typed code and the two password fields
 * locally, and posts the new password, email and code to the reset endpoint. On a "200" reply the
 * form panel rl_view1 is swapped for the success panel rl_view2, and after a pause the login
 * screen opens. The request runs on the shared Volley queue from ICTPApplication with the tag
 * "changePwd", so onDestroy can cancel it. The screen registers itself with ICTPApplication's
 * activity list in onCreate and removes itself when leaving.
 */
package com.jalneza.ictpapp.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jalneza.ictpapp.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{

    //返回
    private ImageView iv_back;
    /**
     * rl_view1 holds the input form and rl_view2 the success message. One of them is visible at a
     * time: the form at start, and the success panel only after a successful reset.
     */
    private RelativeLayout rl_view1,rl_view2;
    private EditText et_code,et_pwd,et_rePwd;//验证码，密码，重复密码
    private Button btn_updatePwd;
    private TextWatcher textWatcher;

    /**
     * Email the code was sent to, taken from the launching Intent. When it is null or empty, a
     * click that passes every other check sends nothing and shows no message.
     */
    private String email;

    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();
        // Read once here. ForgetPasswordActivity puts it under the key "email" when it opens this
        // screen.
        email = getIntent().getStringExtra("email");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_rePwd = findViewById(R.id.et_rePwd);
        rl_view1 = findViewById(R.id.rl_view1);
        rl_view1.setVisibility(View.VISIBLE);
        rl_view2 = findViewById(R.id.rl_view2);
        rl_view2.setVisibility(View.GONE);
        btn_updatePwd = findViewById(R.id.btn_updatePwd);
        btn_updatePwd.setOnClickListener(this);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the repeat-password field is watched, so the update button's look and
                // clickability follow that field alone. Empty text greys the button and blocks
                // clicks; any text makes it green and clickable.
                if (s.length()<=0){
                    btn_updatePwd.setBackgroundResource(R.drawable.radius_6_c16);
                    btn_updatePwd.setTextColor(getResources().getColor(R.color.c6));
                    btn_updatePwd.setClickable(false);
                }else {
                    btn_updatePwd.setBackgroundResource(R.drawable.radius_6_green);
                    btn_updatePwd.setTextColor(getResources().getColor(R.color.white));
                    btn_updatePwd.setClickable(true);
                }
            }
        };
        et_rePwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                // finish() runs first, then the screen is dropped from the application's activity
                // list so that list no longer holds it.
                ICTPApplication.getInstance().removeActivity(ChangePwdActivity.this);
                break;
            case R.id.btn_updatePwd:

                // Checks run in a fixed order and stop at the first failure with a toast. The code
                // must be at least 4 characters, so a 3-character code fails the second test. Then
                // both password fields must be equal, Utils.passwordCheck must accept the
                // password, and the email must be non-empty.
                if (et_code.getText().toString().length()<3){
                    Toast.makeText(this, "请填入正确验证码", Toast.LENGTH_SHORT).show();
                }else {
                    if (et_code.getText().toString().length()<4){
                        Toast.makeText(this, "请填入正确验证码", Toast.LENGTH_SHORT).show();
                    }else {
                        if (!et_pwd.getText().toString().equals(et_rePwd.getText().toString())){
                            Toast.makeText(ChangePwdActivity.this, "两次密码填入不正确", Toast.LENGTH_SHORT).show();
                        }else {
                            if (!Utils.passwordCheck(et_pwd.getText().toString())){
                                Toast.makeText(this,getResources().getString(R.string.register_tv14),Toast.LENGTH_SHORT).show();
                            }else {
                                if (email != null && !email.equals("")){
                                    // The repeat field's text is sent as the new password; the
                                    // equality check above makes it the same as et_pwd.
                                    sendChangePwd(et_rePwd.getText().toString(),et_code.getText().toString(),email);
                                }
                            }
                        }


                    }
                }


                break;
        }
    }

    /**
     * Posts the form fields newpassword, email and yzm to URL.ResetPasswordURL and parses the
     * reply into SendCodeListEntity. Success is the code string "200". Any other code shows the
     * server's message, and a Volley transport or parse error shows a generic failure toast.
     */
    private void sendChangePwd(String password,String yzm,String email){



        Map<String, String> map = new HashMap<>();
        map.put("newpassword",password);
        map.put("email",email);
        map.put("yzm",yzm);
        GsonRequest<SendCodeListEntity> gsonRequest = new GsonRequest<SendCodeListEntity>(Request.Method.POST, map, URL.ResetPasswordURL, SendCodeListEntity.class, new Response.Listener<SendCodeListEntity>() {
            @Override
            public void onResponse(SendCodeListEntity sendCodeListEntity) {
                if (sendCodeListEntity.getCode().equals("200")){
                    Toast.makeText(ChangePwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    rl_view1.setVisibility(View.GONE);
                    rl_view2.setVisibility(View.VISIBLE);

                    // Leaves the success panel up for 3000 ms, then opens LoginActivity and drops
                    // this screen from the application's activity list, unless the user has left
                    // the screen meanwhile.
                    new Thread(() -> {
                        // An interrupted sleep is only logged, so the navigation below then runs
                        // early rather than being skipped.
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // View and activity calls must run on the main thread, so the work after
                        // the sleep is posted back to it.
                        runOnUiThread(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ICTPApplication.getInstance().removeActivity(ChangePwdActivity.this);
                        });
                    }).start();

                }else {
                    Toast.makeText(ChangePwdActivity.this, sendCodeListEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(ChangePwdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("changePwd");
        requestQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue!=null){
            // Cancelling by tag stops delivery of a still-pending reset reply, so its listener
            // never touches this destroyed screen. The delayed navigation is guarded separately by
            // isFinishing().
            requestQueue.cancelAll("changePwd");
        }
    }
}
