/*
 * Registers a new account by posting a username (sent as email), a password and a nationality code
 * to the registration endpoint through the shared Volley queue. The country list is fetched on the
 * first tap of the country field under a loading dialog. It is then kept with a placeholder entry
 * at the front and offered in a picker dialog, whose choice fills the country text and the code
 * buffer. The register button can be clicked only while the password field holds text. A tap runs
 * field, password-rule and consent checks before sending. A success code opens a modal dialog that
 * closes the screen, and onDestroy cancels both requests by tag.
 */
package com.jalneza.ictpapp.activity.newActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.adapter.CountryEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.jalneza.ictpapp.customView.CustomDialog5;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.homeEntity.CountryListEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivtiy extends BaseActivity {
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;
    @BindView(R.id.tv_yinsi1)
    TextView tv_yinsi1;
    @BindView(R.id.tv_yinsi3)
    TextView tv_yinsi3;
    /**
     * Watches only the password field; the username field has no effect on whether the button can
     * be clicked.
     */
    private TextWatcher textWatcher;//监听文本
    private RequestQueue requestQueue;
    /**
     * Stays null until the first successful country fetch. The click handler uses null to choose
     * between fetching and opening the picker directly.
     */
    private List<CountryEntity> countryEntities;
    /**
     * Placeholder entry with code "0" and the "please select" label, inserted at index 0 of the
     * fetched list.
     */
    private CountryEntity countryEntity;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        // Starts unclickable because the password field is empty at first; the watcher below
        // changes this.
        btn_register.setClickable(false);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, for example after the last character is deleted, restores the grey
                // style and blocks clicks. Any length of one or more turns the button green and
                // clickable.
                if (s.length() <= 0) {
                    btn_register.setBackgroundResource(R.drawable.radius_6_c16);
                    btn_register.setTextColor(getResources().getColor(R.color.c6));
                    btn_register.setClickable(false);
                }else {
                    btn_register.setBackgroundResource(R.drawable.radius_6_green);
                    btn_register.setTextColor(getResources().getColor(R.color.white));
                    btn_register.setClickable(true);
                }
            }
        };
        et_password.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shared queue from the application; onDestroy cancels this screen's requests on it by
        // tag.
        requestQueue = ICTPApplication.ICTPRequest();
        countryEntity = new CountryEntity();
        countryEntity.setCountry_code("0");
        countryEntity.setCountry_name(getResources().getString(R.string.please_select));
    }

    @OnClick({R.id.btn_register,R.id.tv_country,R.id.iv_back,R.id.tv_yinsi,R.id.tv_yinsi1,R.id.tv_yinsi3})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.tv_country:
                // The loading dialog also acts as a guard: it is showing while a fetch is in
                // flight, so repeat taps do not queue a second request.
                if (countryEntities == null){
                    if(!loadingDialog.isShowing()){
                        loadingDialog.show();
                        getCountryDataList();
                    }
                }else {
                    initSelectNotionalityDialog();
                }
                break;
            case R.id.btn_register:
                // The checks run in order and stop at the first failure: empty username, then no
                // country (blank text or still the placeholder label), then the
                // Utils.passwordCheck rule, then consent.
                if (et_username.getText().toString().equals("")){
                    Toast.makeText(this,getResources().getString(R.string.register_tv12),Toast.LENGTH_SHORT).show();
                }else if (tv_country.getText().toString().equals("") || tv_country.getText().toString().equals(getResources().getString(R.string.please_select))){
                    Toast.makeText(this,getResources().getString(R.string.register_tv13),Toast.LENGTH_SHORT).show();
                }else if (!Utils.passwordCheck(et_password.getText().toString())){
                    Toast.makeText(this,getResources().getString(R.string.register_tv14),Toast.LENGTH_SHORT).show();
                }else {
                    // Consent is read from the selected state of tv_yinsi, which the tv_yinsi case
                    // below toggles.
                    if (tv_yinsi.isSelected()){
                        // The nationality sent is whatever the code buffer holds now; the picker's
                        // complete button fills it.
                        getSendRegisterResult(et_username.getText().toString(),et_password.getText().toString(),code.toString());
                    }else {
                        Toast.makeText(this,"请同意隐私政策和服务条款",Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_yinsi:
                Log.e("zhuangtai",""+tv_yinsi.isSelected());
                // The selected state and the left drawable change together, so the checkbox image
                // matches what the register check reads.
                if (tv_yinsi.isSelected()){
                    tv_yinsi.setSelected(false);
                    Drawable unselected = getResources().getDrawable(R.drawable.order_img4);
                    tv_yinsi.setCompoundDrawablesWithIntrinsicBounds(unselected, null, null, null);
                }else {
                    tv_yinsi.setSelected(true);
                    Drawable selected = getResources().getDrawable(R.drawable.order_img3);
                    tv_yinsi.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
                }
                break;  
            case R.id.tv_yinsi1:
                // tv_yinsi1 and tv_yinsi3 open the same web view screen and pass the service or
                // privacy agreement address under the detailsURL key.
                Intent intent1 = new Intent(RegisterActivtiy.this,WebViewDetailsActivity.class);
                intent1.putExtra("detailsURL",URL.ServiceAgreementURL);
                startActivity(intent1);
                break;
            case R.id.tv_yinsi3:
                Intent intent3 = new Intent(RegisterActivtiy.this,WebViewDetailsActivity.class);
                intent3.putExtra("detailsURL",URL.PrivacyAgreementURL);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Posts the three values as form parameters. A response code of "200" shows the success
     * dialog, any other code shows the server's message, and a Volley error shows a fixed error
     * string.
     */
    public void getSendRegisterResult(String email,String password,String nationality){
        Map<String,String> params = new HashMap<>();
        params.put("email",email);
        params.put("password",password);
        params.put("nationality",nationality);
        GsonRequest<PublicResultDataEntity> registerRequest = new GsonRequest<PublicResultDataEntity>(Request.Method.POST, params, URL.RegisterURL, PublicResultDataEntity.class, new com.android.volley.Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity publicResultDataEntity) {
                if(publicResultDataEntity.getCode().equals("200")){
                    initDialog();
                }else{
                    Toast.makeText(RegisterActivtiy.this,publicResultDataEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //错误
                Toast.makeText(RegisterActivtiy.this,getResources().getString(R.string.register_tv11),Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel this request if the screen closes before the reply
        // arrives.
        registerRequest.setTag("userRegisterRequest");
        requestQueue.add(registerRequest);
    }

    /*
     **获得国家数据列表
     */
    private void getCountryDataList(){
        // Posts with no parameters, and both outcomes dismiss the loading dialog the caller
        // showed. Here code "0" means success, unlike "200" for registration. On success the list
        // is kept, the placeholder is put at its front, and the picker opens.
        GsonRequest<CountryListEntity> countryListRequest = new GsonRequest<CountryListEntity>(Request.Method.POST, null, URL.CountryListURL, CountryListEntity.class, new com.android.volley.Response.Listener<CountryListEntity>() {
            @Override
            public void onResponse(CountryListEntity countryListEntity) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (countryListEntity.getCode().equals("0")){
                    countryEntities = countryListEntity.getDatas();
                    // This inserts into the parsed list itself. Because countryEntities then stays
                    // non-null, later taps reuse the list and the placeholder is added only once.
                    countryEntities.add(0,countryEntity);
                    initSelectNotionalityDialog();
                }else {
                    Toast.makeText(RegisterActivtiy.this,"国家获取失败",Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {//错误
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast.makeText(RegisterActivtiy.this,"国家获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        countryListRequest.setTag("country_list");
        requestQueue.add(countryListRequest);
    }
    private CountryDialog dialog ;
    /**
     * Holds the chosen country code. It is cleared and refilled in place, so the same StringBuffer
     * object is read at registration.
     */
    private StringBuffer code = new StringBuffer();
    private void initSelectNotionalityDialog(){
        if (countryEntities != null){
            // A new dialog is built on each call and stored in the field that the listener reads
            // through.
            dialog = new CountryDialog(this,countryEntities, new CountryDialog.ButtonListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()){
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_complete:
                            // Choosing the placeholder row sets the label back to "please select",
                            // which the register check treats as no country chosen.
                            tv_country.setText(dialog.selectItemText());
                            code.delete(0,code.length());
                            code.append(dialog.selectItemCode());
                            dialog.dismiss();
                            break;
                    }
                }
            });
            // Back and outside touches cannot close it, so the only ways out are the cancel and
            // complete buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /*
     **注册成功后的提示对话框
     */
    private CustomDialog5 customDialog5;
    private void initDialog(){
        // Built once and reused if registration succeeds again; its listener dismisses the dialog
        // and finishes the activity on confirm.
        if (customDialog5 == null){
            customDialog5 = new CustomDialog5(this, new CustomDialog5.ButtonListener() {
                @Override
                public void onclick(View view) {
                    if(view.getId() == R.id.tv_confirm){
                        customDialog5.dismiss();
                        finish();
                    }
                }
            },getResources().getString(R.string.register_tv9));
        }
        // With back and outside touches blocked, confirm is the only way out, and it closes the
        // registration screen.
        customDialog5.setCanceledOnTouchOutside(false);
        customDialog5.setCancelable(false);
        customDialog5.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is set only in initData, so it is checked before cancelling. cancelAll
        // keeps the listeners of pending requests from running on a finished screen.
        if (requestQueue != null) {
            requestQueue.cancelAll("country_list");
            requestQueue.cancelAll("userRegisterRequest");
        }
    }
}
