/*
 * Signs a user in with email and password. The form is checked locally, including a consent toggle
 * on tv_yinsi, then posted to the login endpoint, and on a "200" reply the returned user token and
 * user id are stored through SharedPreferencesUtils. The screen reports back with result code 1020
 * after success or 1010 from the back icon, and removes itself from ICTPApplication's activity
 * list. Other clicks open registration, password recovery or the two agreement pages in
 * WebViewDetailsActivity. A LoadingDialog covers the request, which runs on the shared Volley
 * queue with the tag "userloginRequest".
 */
package com.jalneza.ictpapp.activity.Login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.activity.newActivity.RegisterActivtiy;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.loginEntity.UserInfoListEntity;
import com.jalneza.ictpapp.entity.loginEntity.UserLoginListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private EditText et_username,et_password;
    private TextWatcher textWatcher;
    private ImageView iv_back,iv_clean,iv_showpwd;
    private TextView tv_pwforget,tv_yinsi,tv_yinsi1,tv_yinsi3;
    private Button btn_login;
    /**
     * 0 while the password is masked and 1 while it is shown as plain text; the iv_showpwd click
     * flips it.
     */
    private int passwordState = 0;

    private RequestQueue requestQueue;
    private TextView tv_register;


    //加载动画
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        requestQueue = ICTPApplication.ICTPRequest();
        tv_register = findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only the password field is watched: empty text greys the login button and blocks
                // clicks, and any text makes it green and clickable. The username field has no
                // watcher, so it is checked on click instead.
                if (s.length()<=0){
                    btn_login.setBackgroundResource(R.drawable.radius_6_c16);
                    btn_login.setTextColor(getResources().getColor(R.color.c6));
                    btn_login.setClickable(false);
                }else {
                    btn_login.setBackgroundResource(R.drawable.radius_6_green);
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                    btn_login.setClickable(true);
                }

            }
        };
        // The listener is attached before btn_login is looked up. It only runs on later edits, and
        // by then btn_login is set.
        et_password.addTextChangedListener(textWatcher);

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        tv_pwforget = findViewById(R.id.tv_pwforget);


        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_clean = findViewById(R.id.iv_clean);
        iv_clean.setOnClickListener(this);
        iv_showpwd = findViewById(R.id.iv_showpwd);
        iv_showpwd.setOnClickListener(this);
        tv_pwforget = findViewById(R.id.tv_pwforget);
        tv_pwforget.setOnClickListener(this);
        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(this);
        tv_yinsi1 = findViewById(R.id.tv_yinsi1);
        tv_yinsi1.setOnClickListener(this);
        tv_yinsi3 = findViewById(R.id.tv_yinsi3);
        tv_yinsi3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this,RegisterActivtiy.class));
                break;
            case R.id.btn_login:
                // Checks stop at the first failure with a toast: non-empty username, then
                // non-empty password, then tv_yinsi selected as consent to the privacy policy and
                // terms. The username is sent as the email field.
                if (et_username.getText().toString().equals("")){
                    Toast.makeText(this, "请填写用户名", Toast.LENGTH_SHORT).show();
                }else {
                    if (et_password.getText().toString().equals("")){
                        Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
                    }else {
                        if (!tv_yinsi.isSelected()){
                            Toast.makeText(this, "请同意隐私政策和服务条款", Toast.LENGTH_SHORT).show();
                        }else {
                            userLoginRequest(et_username.getText().toString(),et_password.getText().toString());
                        }

                    }
                }
                break;
            case R.id.iv_back:
                // Result code 1010 tells the launching screen the user backed out, as opposed to
                // 1020 after a successful login.
                ICTPApplication.getInstance().removeActivity(LoginActivity.this);
                setResult(1010,new Intent());
                break;
            case R.id.iv_clean:
                et_username.setText("");
                break;
            case R.id.iv_showpwd:
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them. The icon swaps each time to offer the
                // opposite action.
                if (passwordState == 0){
                    passwordState = 1;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_showpwd.setImageResource(R.drawable.hide_pwd);
                }else {
                    passwordState = 0;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_showpwd.setImageResource(R.drawable.show_pwd);
                }
                break;
            case R.id.tv_pwforget:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                // Recovery ends with ChangePwdActivity opening a new LoginActivity, so this screen
                // drops itself from the activity list here.
                ICTPApplication.getInstance().removeActivity(LoginActivity.this);
                break;
            case R.id.tv_yinsi:
                Log.e("zhuangtai",""+tv_yinsi.isSelected());
                // The view's selected state is the consent flag that the login click checks. Each
                // tap flips it and swaps the left drawable: order_img3 when selected, order_img4
                // when not.
                if (tv_yinsi.isSelected()){
                    tv_yinsi.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.order_img4);
                    tv_yinsi.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }else {
                    tv_yinsi.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.order_img3);
                    tv_yinsi.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }

                break;
            case R.id.tv_yinsi1:
                // Both agreement links open the same web view screen and differ only in the URL
                // passed under "detailsURL".
                Intent intent = new Intent(LoginActivity.this, WebViewDetailsActivity.class);
                intent.putExtra("detailsURL",URL.ServiceAgreementURL);
                startActivity(intent);
                break;
            case R.id.tv_yinsi3:
                Intent intent3 = new Intent(LoginActivity.this, WebViewDetailsActivity.class);
                intent3.putExtra("detailsURL",URL.PrivacyAgreementURL);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, posts email and password to URL.LoginURL and parses the reply into
     * UserLoginListEntity. The success and error listeners both dismiss the dialog first, so it
     * never stays up after a reply or a Volley error.
     */
    private void userLoginRequest(String username,String pwd){
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("email",username);
        map.put("password",pwd);
        GsonRequest<UserLoginListEntity> gsonRequest = new GsonRequest<UserLoginListEntity>(Request.Method.POST, map, URL.LoginURL, UserLoginListEntity.class, new Response.Listener<UserLoginListEntity>() {
            @Override
            public void onResponse(UserLoginListEntity userLoginListEntity) {
                loadingDialog.dismiss();
                if (userLoginListEntity.getCode().equals("200")){
                    // The token and user id are saved before the result is set, so the screen that
                    // receives code 1020 can read them through SharedPreferencesUtils.
                    SharedPreferencesUtils.saveUtoken(LoginActivity.this,userLoginListEntity.getDatas().getUserToken());
                    SharedPreferencesUtils.saveUid(LoginActivity.this,userLoginListEntity.getDatas().getUserId());
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(1020,intent);
                    ICTPApplication.getInstance().removeActivity(LoginActivity.this);
                }else {
                    // Any code other than "200" shows the server's own message and leaves the form
                    // in place for another try.
                    Toast.makeText(LoginActivity.this, userLoginListEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
        gsonRequest.setTag("userloginRequest");
        requestQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue!=null){
            // Cancelling by tag stops a pending login reply from reaching listeners that would
            // dismiss the dialog and toast on a destroyed screen.
            requestQueue.cancelAll("userloginRequest");
        }
        // Removing here as well covers any exit path, including ones that bypass the click
        // handlers above.
        ICTPApplication.getInstance().removeActivity(LoginActivity.this);
    }

    private void getUserInfo(String utoken,String uId){
        Map<String, String> map = new HashMap<>();
        map.put("userToken",utoken);
        map.put("userId",uId);
        GsonRequest<UserInfoListEntity> gsonRequest = new GsonRequest<UserInfoListEntity>(Request.Method.POST, map, URL.GetUserInfoURL, UserInfoListEntity.class, new Response.Listener<UserInfoListEntity>() {
            @Override
            public void onResponse(UserInfoListEntity userInfoListEntity) {
                if (userInfoListEntity.getCode().equals("0")){
                    SharedPreferencesUtils.saveUBuyCourse(LoginActivity.this,userInfoListEntity.getDatas().getCoursenum());
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    ICTPApplication.getInstance().removeActivity(LoginActivity.this);
                }else {
                    Toast.makeText(LoginActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtils.saveUid(LoginActivity.this,"");
                    SharedPreferencesUtils.saveUtoken(LoginActivity.this,"");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        gsonRequest.setTag("getUserInfoRequest");
        requestQueue.add(gsonRequest);
    }

}
