/*
 * Drives a certificate application screen that switches between an entry layout and a form layout.
 * On first creation it requests the user's profile, which prefills the form and sets the flag and
 * apply state, and it requests the country list used by the nationality picker. Tapping apply
 * opens the form only when the apply state is 0; otherwise it shows a notice dialog. Submitting
 * checks the fields in order, turns the chosen country name back into a country code and posts the
 * form. The network callbacks write the shared fields that the click handlers later read, and
 * onDestroy cancels all three tagged requests.
 */
package com.jalneza.ictpapp.fragment.certificate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.adapter.CountryEntity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.jalneza.ictpapp.customView.CustomDialog4;
import com.jalneza.ictpapp.customView.SexDialog;
import com.jalneza.ictpapp.entity.certificateApply.ApplyCenterListEntity;
import com.jalneza.ictpapp.entity.courseContent.SelectCourseListResult;
import com.jalneza.ictpapp.entity.homeEntity.CountryListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 证书 -> 证书申请Fragment
 */

public class Fragment1 extends BaseFragment implements View.OnClickListener{

    /**
     * The inflated tree is cached, so when onCreateView runs again the same view is returned and
     * initView and initData do not run a second time.
     */
    private View view;

    private View layout_1;//证书申请入口界面
    private View layout_2;//证书申请信息填写界面

    private TextView tv_apply_certificate;

    private SexDialog sexDialog; //性别选择窗口
    private CountryDialog countryDialog; //国籍选择窗口
    private CustomDialog4 customDialog4; //信息提示窗口

    private TimePickerView birthPicker;

    /**
     * Starts at 1, so tapping apply before the profile response arrives shows the notice dialog
     * instead of the form.
     */
    private int isApplyState = 1;//控制申请证书页面的跳转  0:可申请证书; 1、2:无法申请证书并提示

    private RequestQueue requestQueue;

    /**
     * Stays null until a country list response arrives with code "0"; the nationality click and
     * submitApply both check it for null.
     */
    private List<CountryEntity> countryEntities;//声明一个存储所有国家数据的集合

    private TextView tv1;//工号控件
    private TextView tv2;//邮箱地址控件

    private EditText et_3; //英文名
    private EditText et_4; //英文姓
    private EditText et_5; //中文名
    private EditText et_6; //中文姓

    private TextView tv7; //国籍
    private TextView tv8; //性别
    private TextView tv9; //出生年月

    private EditText et_10; //地址

    private EditText et_11; //电话

    private TextView tv_submit;//提交申请按钮

    /**
     * Taken from the profile response and sent back unchanged as the "flag" parameter when the
     * form is submitted.
     */
    private String flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_apply_certificate, null);

            // initView must run first because it sets requestQueue, which both requests in
            // initData use, and it binds the views that their callbacks write to.
            initView();
            initData();
        }
        return view;
    }

    //初始化数据
    private void initData() {
        getUserInfoData(SharedPreferencesUtils.getUid());
        getCountryDataList();
    }

    //初始化控件
    private void initView() {
        // Every request made here is tagged so that onDestroy can cancel it on this queue by tag.
        requestQueue = ICTPApplication.ICTPRequest();

        layout_1 = view.findViewById(R.id.layout_1);
        layout_2 = view.findViewById(R.id.layout_2);

        tv_apply_certificate = view.findViewById(R.id.tv_apply_certificate);
        tv_apply_certificate.setOnClickListener(this);

        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);

        et_3 = view.findViewById(R.id.et_3);
        et_4 = view.findViewById(R.id.et_4);
        et_5 = view.findViewById(R.id.et_5);
        et_6 = view.findViewById(R.id.et_6);

        // Nationality, sex and birth date are chosen through dialogs rather than typed, so each of
        // these text views gets a click handler.
        tv7 = view.findViewById(R.id.tv7);tv7.setOnClickListener(this);
        tv8 = view.findViewById(R.id.tv8);tv8.setOnClickListener(this);
        tv9 = view.findViewById(R.id.tv9);tv9.setOnClickListener(this);

        et_10 = view.findViewById(R.id.et_10);

        et_11 = view.findViewById(R.id.et_11);

        tv_submit = view.findViewById(R.id.tv_submit);tv_submit.setOnClickListener(this);
    }

    //Fragment切换时调用
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // Each visibility change shows the entry layout again and hides the form, but it does not
        // clear any field, so text that was entered earlier is still there when the form reopens.
        layout_1.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
    }

    //获取用户信息数据
    public void getUserInfoData(String userID){
        Map<String,String> params = new HashMap<>();
        params.put("userId",userID);

        GsonRequest<ApplyCenterListEntity> getUserInfo =
                new GsonRequest<ApplyCenterListEntity>(Request.Method.POST, params, URL.ApplyCertificateURL, ApplyCenterListEntity.class,
                        new Response.Listener<ApplyCenterListEntity>() {
                            @Override
                            public void onResponse(ApplyCenterListEntity response) {
                                Log.e("*-*-", response.getDatas().toString());

                                // Assumes getDatas() is present. A failed request shows a toast and
                                // leaves flag null, isApplyState at 1 and the form fields empty.
                                flag = response.getDatas().getFlag();

                                // This value decides what the apply button does: 0 opens the form,
                                // and 1 or 2 shows the notice dialog.
                                isApplyState = response.getDatas().getApply();

                                tv1.setText(response.getDatas().getUser_num());
                                tv2.setText(response.getDatas().getUser_email());

                                et_3.setText(response.getDatas().getUser_name());
                                et_4.setText(response.getDatas().getUser_surname());
                                et_5.setText(response.getDatas().getUser_chinese_name());
                                et_6.setText(response.getDatas().getUser_chinese_surname());

                                // A null or empty nationality shows the please_select string.
                                // Submit validation rejects tv7 only when it is empty or is the
                                // literal "请选择", so this placeholder blocks submission only if the
                                // resource holds that exact text.
                                if (response.getDatas().getUser_nationality()!=null&&!response.getDatas().getUser_nationality().equals("")) {
                                    tv7.setText(response.getDatas().getUser_nationality());
                                } else {
                                    tv7.setText(R.string.please_select);
                                }

                                // Sex and birth date are shown exactly as returned, with no
                                // placeholder; an empty value fails the "" check on submit.
                                tv8.setText(response.getDatas().getUser_sex());
                                tv9.setText(response.getDatas().getUser_birth());

                                et_10.setText(response.getDatas().getUser_address());

                                et_11.setText(response.getDatas().getUser_phone());
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                            }
                        });

        // 设置标记
        getUserInfo.setTag("gain_userinfo");

        // 将请求添加到队列中
        requestQueue.add(getUserInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_certificate://申请证书
                // Any value other than 0, 1 or 2 does nothing when tapped.
                if (isApplyState==0) {
                    layout_1.setVisibility(View.GONE);
                    layout_2.setVisibility(View.VISIBLE);
                } else if(isApplyState==1){
                    showDialog();
                } else if(isApplyState==2){
                    showDialog();
                }
                break;
            case R.id.tv_submit: //提交申请
                // The checks run top to bottom, and the first failure shows its toast and stops.
                // For example, if et_3 and tv8 are both empty, only the English first name toast
                // appears. submitApply is called only when every check passes.
                if (et_3.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"英文名不能为空",Toast.LENGTH_SHORT).show();
                } else if (et_4.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"英文姓不能为空",Toast.LENGTH_SHORT).show();
                } else if (et_5.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"中文名不能为空",Toast.LENGTH_SHORT).show();
                } else if (et_6.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"中文姓不能为空",Toast.LENGTH_SHORT).show();
                } else if (tv7.getText().toString().equals("")||tv7.getText().toString().equals("请选择")) {
                    Toast.makeText(getActivity(),"国家和地区不能为空",Toast.LENGTH_SHORT).show();
                } else if (tv8.getText().toString().equals("")||tv8.getText().toString().equals("请选择")) {
                    Toast.makeText(getActivity(),"性别不能为空",Toast.LENGTH_SHORT).show();
                } else if (tv9.getText().toString().equals("")||tv9.getText().toString().equals("请选择")) {
                    Toast.makeText(getActivity(),"出生年月日不能为空",Toast.LENGTH_SHORT).show();
                } else if (et_10.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"地址不能为空",Toast.LENGTH_SHORT).show();
                } else if (et_11.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"电话不能为空",Toast.LENGTH_SHORT).show();
                } else {
                    // The nationality is passed as the displayed country name; submitApply
                    // converts it to a code.
                    submitApply(et_3.getText().toString(),//firstname
                            et_4.getText().toString(),//lastname
                            et_5.getText().toString(),//firstname_CH
                            et_6.getText().toString(), //lastname_CH
                            tv7.getText().toString(),//nationality
                            tv8.getText().toString(),//gender
                            tv9.getText().toString(), //birthday
                            et_10.getText().toString(),//address
                            et_11.getText().toString(),//phonenumber
                            SharedPreferencesUtils.getUid(),//user id
                            flag);
                }
                break;
            case R.id.tv7: //国籍选择
                // When the list has not loaded yet, the tap starts the request again; the user
                // must tap a second time after it succeeds to see the dialog.
                if (countryEntities != null) {
                    initSelectNotionalityDialog();
                } else {
                    Toast.makeText(getActivity(),"国家获取失败",Toast.LENGTH_LONG).show();
                    getCountryDataList();
                }
                break;
            case R.id.tv8: //性别选择
                initSexDialog();
                break;
            case R.id.tv9: //出生年月日
                initBirthDialog();
                break;
        }
    }

    //显示信息提示窗口
    private void showDialog() {
        // The dialog is built once with the dialog_text5 message and reused on every later call.
        if (customDialog4 == null) {
            customDialog4 = new CustomDialog4(getActivity(), getResources().getString(R.string.dialog_text5), new CustomDialog4.ButtonListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            customDialog4.dismiss();
                            break;
                    }
                }
            });
        }
        customDialog4.setCancelable(false);
        customDialog4.setCanceledOnTouchOutside(false);
        customDialog4.show();
    }

    //获取国家地区数据
    private void getCountryDataList(){
        // This request is sent with no parameters.
        GsonRequest<CountryListEntity> GetCountryListRequest =
                new GsonRequest<CountryListEntity>(Request.Method.POST, null, URL.CountryListURL, CountryListEntity.class,
                        new Response.Listener<CountryListEntity>() {
                            @Override
                            public void onResponse(CountryListEntity response) {
                                // Any code other than "0" leaves countryEntities as it was, which
                                // is null if no earlier load succeeded.
                                if (response.getCode().equals("0")) {
                                    countryEntities = response.getDatas();//保存到成员变量
                                } else {
                                    Toast.makeText(getActivity(),"国家获取失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getActivity(),"国家获取失败",Toast.LENGTH_SHORT).show();
                            }
                        });

        // 设置标记
        GetCountryListRequest.setTag("country_list");

        // 将请求添加到队列中
        requestQueue.add(GetCountryListRequest);
    }

    //初始化国籍选择切换弹框
    private void initSelectNotionalityDialog() {
        if (countryEntities != null) {
            // The dialog is built only once, from the list present at that time. A list loaded
            // later is not passed to a dialog that already exists.
            if (countryDialog == null) {
                countryDialog = new CountryDialog(getActivity(), countryEntities, new CountryDialog.ButtonListener() {
                    @Override
                    public void onclick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                countryDialog.dismiss();
                                break;
                            case R.id.tv_complete:
                                // The selected country's display text goes into tv7, and
                                // submitApply later matches that text against country names.
                                tv7.setText(countryDialog.selectItemText());
                                countryDialog.dismiss();
                                break;
                        }
                    }
                });
                countryDialog.setCancelable(false);
                countryDialog.setCanceledOnTouchOutside(false);
            }
            countryDialog.show();
        }
    }

    //初始化性别选择切换弹框
    public void initSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SexDialog(getActivity(), new SexDialog.ButtonListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            sexDialog.dismiss();
                            break;
                        case R.id.tv_man:
                            // The gender is submitted as this displayed resource text, so its
                            // value depends on the active locale's strings.
                            tv8.setText(getResources().getString(R.string.man));
                            sexDialog.dismiss();
                            break;
                        case R.id.tv_woman:
                            tv8.setText(getResources().getString(R.string.woman));
                            sexDialog.dismiss();
                            break;
                    }
                }
            });
            sexDialog.setCancelable(false);
            sexDialog.setCanceledOnTouchOutside(false);
        }
        sexDialog.show();
    }

    //初始化生日选择切换弹框
    private void initBirthDialog() {
        // These calendars are used only the first time the picker is built. Calendar months count
        // from zero, so set(1940, 1, 1) means 1 February 1940, giving a range from 1 February 1940
        // to 1 February 2069. set also keeps the current time of day.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1940, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 1, 1);

        // The picker is built once, so later opens keep its wheels where they were last left.
        if (birthPicker == null) {
            //时间选择器 ，自定义布局
            birthPicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The text from Utils.getDate is what the validation checks and what is
                    // submitted as the birthday.
                    tv9.setText(Utils.getDate(date));
                }
            }).setDate(selectedDate)
                    .setRangDate(startDate,endDate)
                    .setLayoutRes(R.layout.pickerview_custom_birth, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout's complete button calls returnData, which passes
                            // the wheel's date to the OnTimeSelectListener above so tv9 is
                            // updated, and then closes the picker.
                            final TextView tvSubmit = v.findViewById(R.id.tv_complete);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    birthPicker.returnData();
                                    birthPicker.dismiss();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setLineSpacingMultiplier(2.0f)
                    .setContentTextSize(16)
                    .setOutSideCancelable(false)
                    .build();
        }
        birthPicker.show();
    }

    //提交申请方法
    public void submitApply(String firstname, String lastname, String firstname_CH, String lastname_CH,
                            String nationality, String gender, String birthday, String address, String phonenumber, String id, String flags){
        Log.e("*-*-","提交证书申请");

        // If countryEntities is null or no name matches, an empty string is sent as the
        // nationality. The loop does not break, so if two entries share a name, the code of the
        // last one is used.
        String nationality_id = ""; //国籍按国家代码提交

        if (countryEntities != null) {
            for (int i = 0;i<countryEntities.size();i++) {
                if (countryEntities.get(i).getCountry_name().equals(nationality)) {
                    nationality_id = countryEntities.get(i).getCountry_code();
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("firstname", firstname);
        params.put("lastname", lastname);
        params.put("chinesefirstname", firstname_CH);
        params.put("chineselastname", lastname_CH);
        params.put("nationality", nationality_id);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("address", address);
        params.put("phonenumber", phonenumber);
        params.put("id", id);
        params.put("flag", flags);

        // The submit response is parsed as SelectCourseListResult, and only its datas result text
        // is read.
        GsonRequest<SelectCourseListResult> SubmitApplyRequest =
                new GsonRequest<SelectCourseListResult>(Request.Method.POST, params, URL.CommitCertificateURL, SelectCourseListResult.class,
                        new Response.Listener<SelectCourseListResult>() {
                            // Success is recognised only by the exact result text "提交成功". Any
                            // other result shows "申请失败" and keeps the form open.
                            @Override
                            public void onResponse(SelectCourseListResult response) {
                                //复用课程选择的结果数据类型
                                if (response.getDatas().getResult().equals("提交成功")) {
                                    Toast.makeText(getActivity(),"申请已发送，请耐心等待",Toast.LENGTH_LONG).show();

                                    // On success the screen goes back to the entry layout. The
                                    // form keeps its text, and isApplyState is not refreshed.
                                    layout_1.setVisibility(View.VISIBLE);
                                    layout_2.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(getActivity(),"申请失败",Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getActivity(),"申请失败",Toast.LENGTH_LONG).show();
                            }
                        });

        // 设置标记
        SubmitApplyRequest.setTag("submit_apply");

        // 将请求添加到队列中
        requestQueue.add(SubmitApplyRequest);
    }

    // 销毁界面取消volley请求
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Canceling by tag stops pending responses to these requests from reaching callbacks that
        // would touch this fragment's views after it is destroyed.
        if (requestQueue != null) {
            requestQueue.cancelAll("submit_apply");
            requestQueue.cancelAll("country_list");
            requestQueue.cancelAll("gain_userinfo");
        }
    }
}
