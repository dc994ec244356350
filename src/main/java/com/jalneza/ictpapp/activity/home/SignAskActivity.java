/*
 * Collects an enrolment enquiry and posts it to the server. On creation the views are looked up
 * and wired for clicks first; then a country list is requested and the source and course lists are
 * read from string arrays. Those lists feed the three picker dialogs and later the mapping from
 * displayed labels to the codes the server receives. Submitting checks that the text fields are
 * filled and the pickers chosen, then builds a form map and posts it, and a success reply opens a
 * dialog that can send the user to a web page. Both network requests carry tags so onDestroy can
 * cancel them.
 */
package com.jalneza.ictpapp.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.adapter.CountryEntity;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.jalneza.ictpapp.customView.CustomDialog3;
import com.jalneza.ictpapp.customView.SourceDialog;
import com.jalneza.ictpapp.entity.courseContent.SelectCourseListResult;
import com.jalneza.ictpapp.entity.homeEntity.CountryListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignAskActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_back;

    private TextView tv_source; //来源
    private TextView tv_course; //感兴趣的课程
    private TextView tv_country; //国籍地区
    private EditText et_name; //名
    private EditText et_surname; //姓
    private EditText et_telPhone;  //联系电话
    private EditText et_email; //邮箱
    private TextView tv_submit; //提交

    private SourceDialog sourceDialog;
    private List<String> sourceList;
    private String[] sourceArray;

    private SourceDialog courseDialog;
    private List<String> courseList;
    private String[] courseArray;

    /**
     * Set only when the country picker is opened, and read again on submit for the chosen country
     * code.
     */
    private CountryDialog dialog;

    private RequestQueue requestQueue;

    /**
     * Stays null until the country request succeeds; the country picker does not open before then.
     */
    private List<CountryEntity> countryEntities; //存放国家数据

    private CustomDialog3 customDialog3;

    //规定条件
    public final int nameCode = 1101;
    public final int surNameCode = 1102;
    public final int phoneCode = 1103;
    public final int emailCode = 1104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls depend on it. initView
        // must also run before initData, because the country request is queued on requestQueue,
        // which initView assigns.
        setContentView(R.layout.sign_ask);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        // The queue is taken from the application; requests added here are cancelled by tag in
        // onDestroy.
        requestQueue = ICTPApplication.ICTPRequest();
        tv_source = findViewById(R.id.tv_source);
        tv_source.setText(R.string.please_select);
        tv_source.setOnClickListener(this);
        tv_course = findViewById(R.id.tv_course);
        tv_course.setText(R.string.please_select);
        tv_course.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        et_surname = findViewById(R.id.et_surname);
        et_telPhone = findViewById(R.id.et_telPhone);
        et_email = findViewById(R.id.et_email);
        tv_country = findViewById(R.id.tv_country);
        tv_country.setText(R.string.please_select);
        tv_country.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.want_join);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
    }

    private void initData() {
        //获取国家数据
        getCountryDataList();

        //获取来源渠道的数据
        sourceList = new ArrayList<>();
        // The order of this array matters: returnScourse maps positions 0 to 15 of the resulting
        // list to fixed server codes.
        sourceArray = getResources().getStringArray(R.array.source_list);
        for (String s : sourceArray) {
            sourceList.add(s);
        }

        //感兴趣课程
        courseList=new ArrayList<>();
        // Position 0 of this list is the only one returnCourse treats differently.
        courseArray=getResources().getStringArray(R.array.course_list);
        for(String s:courseArray){
            courseList.add(s);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_source:
                initSelectSourseDialog();
                break;
            case R.id.tv_course:
                initSelectCourseDialog();
                break;
            case R.id.tv_country:
                initSelectNotionalityDialog();
                break;
            case R.id.tv_submit:
                // Checks run in form order and stop at the first empty field, so only one message
                // is shown per tap. Input made only of spaces does not equal the empty string and
                // counts as filled.
                if(et_name.getText().toString().equals("")){
                    Toast.makeText(this,"请填写名",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_surname.getText().toString().equals("")){
                    Toast.makeText(this,"请填写姓",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_telPhone.getText().toString().equals("")){
                    Toast.makeText(this,"请填写联系电话",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(et_email.getText().toString().equals("")){
                    Toast.makeText(this,"请填写邮箱",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A picker label that still reads the literal placeholder text compared here
                // blocks submission. Any other label, including one picked from the dialog,
                // passes.
                if(tv_source!=null&&!tv_source.getText().equals("")&&tv_source.getText().equals("请选择")){
                    Toast.makeText(this,"请选择来源渠道",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(tv_course!=null&&!tv_course.getText().equals("")&&tv_course.getText().equals("请选择")){
                    Toast.makeText(this,"请选择感兴趣的课程",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(tv_country!=null&&!tv_country.getText().equals("")&&tv_country.getText().equals("请选择")){
                    Toast.makeText(this,"请选择国家和地区",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The country code comes from the country dialog's selected code, or from the
                // first country in the list when that selection is empty. The postal code is
                // always sent as the fixed string shown.
                commitSignAskData(tv_course.getText().toString(),et_name.getText().toString(),et_surname.getText().toString(),
                        !dialog.selectItemCode().toString().equals("")?dialog.selectItemCode().toString():countryEntities.get(0).getCountry_code(),"000000",
                        tv_source.getText().toString(),et_telPhone.getText().toString(),et_email.getText().toString());
                break;
            case R.id.ll_back:
                // Back hands this activity to the application's removeActivity rather than calling
                // finish here.
                ICTPApplication.getInstance().removeActivity(this);
                break;
            default:
                break;
        }
    }

    //报名显示图框
    public void showDialog(){
        // The listener decides what each button does. Cancel dismisses the dialog and removes this
        // activity through the application. Confirm opens the start-date page with ACTION_VIEW, in
        // whatever app handles the link.
        customDialog3=new CustomDialog3(this, new CustomDialog3.ButtonListener() {
            @Override
            public void onclick(View v) {
                switch (v.getId()){
                    case R.id.tv_cancel:
                        customDialog3.dismiss();
                        ICTPApplication.getInstance().removeActivity(SignAskActivity.this);
                        break;
                    case R.id.tv_confirm:
                        //跳转
                        Intent intent=new Intent();
                        intent.setData(Uri.parse("https://teacher.school.example//anon/views/chooseStartdate"));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                        break;
                }
            }
        });
        customDialog3.show();
    }

    //选择国籍
    private void initSelectNotionalityDialog() {
        // Taps before the country list has loaded, or after it failed to load, do nothing, because
        // countryEntities is still null.
        if (countryEntities != null) {
            dialog = new CountryDialog(SignAskActivity.this, countryEntities, new CountryDialog.ButtonListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_complete:
                            // If the dialog reports an empty selection, the first country's name
                            // is shown, matching the code fallback used on submit.
                            tv_country.setText(!dialog.selectItemText().toString().equals("") ? dialog.selectItemText().toString() : countryEntities.get(0).getCountry_name());
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            // With both flags off, back presses and outside touches cannot close the dialog, so
            // only the cancel or complete button ends it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    //初始化选择来源的dialog
    private void initSelectSourseDialog() {
        // A new dialog is built from sourceList on each tap, so it lists the labels read in
        // initData.
        sourceDialog=new SourceDialog(SignAskActivity.this,sourceList, new SourceDialog.ButtonListener() {
            @Override
            public void onclick(View v) {
                switch (v.getId()){
                    case R.id.tv_cancel:
                        sourceDialog.dismiss();
                        break;
                    case R.id.tv_complete:
                        // An empty selection falls back to the first source, so confirming without
                        // moving the picker still records a value.
                        tv_source.setText(!sourceDialog.selectItemText().toString().equals("")?sourceDialog.selectItemText():sourceList.get(0));
                        sourceDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        sourceDialog.setCancelable(false);
        sourceDialog.setCanceledOnTouchOutside(false);
        sourceDialog.show();
    }

    //初始化选择课程的dialog
    private void initSelectCourseDialog(){
        courseDialog=new SourceDialog(SignAskActivity.this,courseList, new SourceDialog.ButtonListener() {
            @Override
            public void onclick(View v) {
                switch (v.getId()){
                    case R.id.tv_cancel:
                        courseDialog.dismiss();
                        break;
                    case R.id.tv_complete:
                        // Same fallback as the source picker: an empty selection becomes the first
                        // course, which returnCourse later maps to its own code.
                        tv_course.setText(!courseDialog.selectItemText().toString().equals("")?courseDialog.selectItemText():courseList.get(0));
                        courseDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        courseDialog.setCancelable(false);
        courseDialog.setCanceledOnTouchOutside(false);
        courseDialog.show();
    }

    /**
     * 获取国家数据
     */
    private void getCountryDataList() {
        // The request is a POST with no form parameters, and the response is parsed into
        // CountryListEntity.
        GsonRequest countryRequest = new GsonRequest<CountryListEntity>(Request.Method.POST, null, URL.CountryListURL, CountryListEntity.class, new Response.Listener<CountryListEntity>() {
            @Override
            public void onResponse(CountryListEntity response) {
                // This endpoint signals success with the code "0", while the submit endpoint
                // expects "200". Any other code leaves countryEntities unchanged and shows a
                // failure toast.
                if (response.getCode().equals("0")) {
                    countryEntities = response.getDatas();
                } else {
                    Toast.makeText(SignAskActivity.this, "国家获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SignAskActivity.this, "国家获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel this request so its callback cannot run after the activity
        // is gone.
        countryRequest.setTag("country_list");
        requestQueue.add(countryRequest);
    }

    /**
     * 提交信息，表示要报名
     *
     * @param interested       感兴趣的课程
     * @param txtfirstname     名
     * @param txtlastname      姓
     * @param ddlcountry       国家
     * @param txtpostalcode    邮编
     * @param referralsource   来源
     * @param txtphonenumber   联系电话
     * @param txtemail         邮箱
     */
    private void commitSignAskData(String interested, String txtfirstname, String txtlastname, String ddlcountry,
                                   String txtpostalcode, String referralsource, String txtphonenumber, String txtemail) {
        // Keys are the form field names the server reads. The course and source labels are
        // translated to codes before they go in, while the other values are sent as typed.
        Map<String, String> map = new HashMap<>();
        map.put("txtfirstname", txtfirstname);
        map.put("txtlastname", txtlastname);
        map.put("ddlcountry", ddlcountry);
        map.put("interested", returnCourse(interested));
        map.put("txtpostalcode",txtpostalcode);
        map.put("referralsource", returnScourse(referralsource));//来源
        map.put("txtphonenumber", txtphonenumber);
        // The email value goes under the key "email", unlike the name, phone and postal code
        // fields, which carry a txt prefix.
        map.put("email", txtemail);

        GsonRequest signRequest=new GsonRequest<SelectCourseListResult>(Request.Method.POST,map,URL.StudentEnterURL,SelectCourseListResult.class,new Response.Listener<SelectCourseListResult>() {
            @Override
            public void onResponse(SelectCourseListResult response) {
                // Only code "200" counts as success and opens the follow-up dialog; any other code
                // shows the server's message instead.
                if(response.getCode().equals("200")){
                    showDialog();
                }else {
                    Toast.makeText(SignAskActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SignAskActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
            }
        });
        // This tag is cancelled in onDestroy.
        signRequest.setTag("commit_sign_ask");
        requestQueue.add(signRequest);
    }

    //返回来源对应的编码
    private String returnScourse(String sourceCode) {
        // Matching goes by position: the label is compared with each list entry in turn from index
        // 0, and the first equal entry decides the code. For example, a label equal to
        // sourceList.get(2) sends "Facebook". A label that matches no position up to 15 falls
        // through to "Other".
        if (sourceList.get(0).toString().equals(sourceCode)) {
            return "Google";
        } else if (sourceList.get(1).toString().equals(sourceCode)) {
            return "YouTube";
        } else if (sourceList.get(2).toString().equals(sourceCode)) {
            return "Facebook";
        } else if (sourceList.get(3).toString().equals(sourceCode)) {
            return "LinkedIn";
        } else if (sourceList.get(4).toString().equals(sourceCode)) {
            return "Ins";
        } else if (sourceList.get(5).toString().equals(sourceCode)) {
            return "Baidu";
        } else if (sourceList.get(6).toString().equals(sourceCode)) {
            return "Douyin";
        } else if (sourceList.get(7).toString().equals(sourceCode)) {
            return "Bilibili";
        } else if (sourceList.get(8).toString().equals(sourceCode)) {
            return "LittleRedBook";
        } else if (sourceList.get(9).toString().equals(sourceCode)) {
            return "WeChatPublicAccount";
        } else if (sourceList.get(10).toString().equals(sourceCode)) {
            return "WeChatChannels";
        } else if (sourceList.get(11).toString().equals(sourceCode)) {
            return "WeChatMoments";
        } else if (sourceList.get(12).toString().equals(sourceCode)) {
            return "BLCUWebsites";
        } else if (sourceList.get(13).toString().equals(sourceCode)) {
            return "CE";
        } else if (sourceList.get(14).toString().equals(sourceCode)) {
            return "FF";
        } else if (sourceList.get(15).toString().equals(sourceCode)) {
            return "Student";
        }
        return "Other";
    }

    //报名课程
    private String returnCourse(String course) {
        // Only the first course label maps to "ICTP"; every other value, including an unmatched
        // one, becomes "CTCSOL".
        if (courseList.get(0).toString().equals(course)) {
            return "ICTP";
        }
        return "CTCSOL";
    }

    @Override
    public void onDestroy() {
        // Cancelling both tags stops pending country or submit replies from showing toasts or
        // dialogs on a destroyed activity.
        if (requestQueue != null) {
            requestQueue.cancelAll("country_list");
            requestQueue.cancelAll("commit_sign_ask");
        }
        ICTPApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
