/*
 * Shows and edits the signed-in user's profile. On creation it binds the form, then sends three
 * Volley POSTs: the profile (only when a uid is stored), the country list and the avatar list.
 * Their responses fill the form and the shared lists countryEntities and headEntities.
 * Nationality, sex and birth date are picked through dialogs built on first use that write their
 * choice as text into a TextView. Picking an avatar posts its head id and reloads the profile.
 * Save checks each field in turn, maps the nationality name back to a country code, posts the
 * update and finishes with result 1030 on success. Every request carries a tag that onDestroy
 * cancels.
 */
package com.jalneza.ictpapp.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.jalneza.ictpapp.customView.SexDialog;
import com.jalneza.ictpapp.customView.UploadHeadDialog;
import com.jalneza.ictpapp.entity.courseContent.SelectCourseListResult;
import com.jalneza.ictpapp.entity.head.HeadEntity;
import com.jalneza.ictpapp.entity.head.HeadListEntity;
import com.jalneza.ictpapp.entity.homeEntity.CountryListEntity;
import com.jalneza.ictpapp.entity.person.PersonDatumListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so the single onClick below dispatches by view id for
 * every control that initView registers with this.
 */
public class PersonDatumActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_back;
    private ImageView iv_head;
    private EditText et_name,et_surname,et_chinese_name,et_chinese_surname,et_address,et_phone;//英文名,英文姓,中文名,中文姓,地址,电话
    private TextView tv_nationality,tv_sex,tv_birth,tv_num,tv_email,tv_operate;//国籍,性别,出生日期,学员编号,邮箱,操作
    private SexDialog sexDialog;
    private CountryDialog dialog;
    private TimePickerView birthPicker;//出生日期
    private RequestQueue requestQueue;
    /**
     * Request code passed to startActivityForResult when opening UpdateMessageActivity from the
     * tv_name case.
     */
    private final int REQUESTCODE = 1001;//请求码
    private List<String> countryList;
    private List<CountryEntity> countryEntities;//来自国家接口的国家列表
    private UploadHeadDialog uploadHeadDialog;
    /**
     * Starts as an empty list rather than null, so the size check in the avatar tap works before
     * getHeadList answers. The response later replaces the reference instead of filling this list.
     */
    private List<HeadEntity> headEntities = new ArrayList<>();//来自获取头像列表接口的头像列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_datum);

        setStatusBar(this);
        // Registers this screen with the application's activity list; the back paths below call
        // removeActivity with the same instance.
        ICTPApplication.getInstance().addActivity(this);

        // initView must run first: initData writes tv_title and queues requests whose callbacks
        // write into the views bound here, and it needs requestQueue.
        initView();
        initData();
    }

    public void initView(){
        // The queue comes from the application rather than being created per screen, which is why
        // onDestroy cancels by tag instead of stopping the queue.
        requestQueue = ICTPApplication.ICTPRequest();

        tv_title = findViewById(R.id.tv_title);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        iv_head = findViewById(R.id.iv_head);//头像
        iv_head.setOnClickListener(this);

        et_name = findViewById(R.id.et_name);//英文名
        et_surname = findViewById(R.id.et_surname);//英文姓
        et_chinese_name = findViewById(R.id.et_chinese_name);//中文名
        et_chinese_surname = findViewById(R.id.et_chinese_surname);//中文姓
        tv_nationality =findViewById(R.id.tv_nationality);
        tv_nationality.setOnClickListener(this);//国籍
        tv_sex = findViewById(R.id.tv_sex);//性别
        tv_sex.setOnClickListener(this);
        tv_birth = findViewById(R.id.tv_birth);//出生日期
        tv_birth.setOnClickListener(this);
        et_address = findViewById(R.id.et_address);//地址
        et_phone = findViewById(R.id.et_phone);//电话
        tv_num = findViewById(R.id.tv_num);//学员编号
        tv_email = findViewById(R.id.tv_email);//邮箱

        tv_operate = findViewById(R.id.tv_operate);//点击保存
        // The generic operate view is relabelled as the save action, and its clicks reach the
        // tv_operate case in onClick.
        tv_operate.setText(getResources().getString(R.string.save));//设置点击按钮字符串
        tv_operate.setTextColor(getResources().getColor(R.color.c22,null));//设置字符串颜色
        tv_operate.setOnClickListener(this);
    }

    /**初始化数据：设置标题，获取个人资料、国家列表和头像列表*/
    private void initData(){
        tv_title.setText(getResources().getString(R.string.person_datum));
        // The profile is fetched only when a non-empty uid is stored, yet the request itself sends
        // the user token. Countries and avatars are loaded either way.
        if (SharedPreferencesUtils.getUid() != null && !SharedPreferencesUtils.getUid().equals("")){
            getpersonDatumData(SharedPreferencesUtils.getUtoken());
        }
        getCountryDataList();
        getHeadList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                // Leaving through the back control returns result code 1030, the same code
                // onBackPressed and a successful save return.
                setResult(1030,new Intent());
                ICTPApplication.getInstance().removeActivity(this);
                break;
            case R.id.iv_head:
                // headEntities stays empty until getHeadList succeeds, so an early tap only shows
                // a loading toast. The first tap after loading builds the dialog, which is then
                // reused.
                if (headEntities.size() == 0){
                    Toast.makeText(PersonDatumActivity.this,"正在加载头像",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else {
                    if (uploadHeadDialog == null){
                        initHeadListDialog();
                    }
                    uploadHeadDialog.show();
                }

                break;
            case R.id.tv_name:
                Intent intent = new Intent(this,UpdateMessageActivity.class);//跳转到修改信息界面
                intent.putExtra("hint",getResources().getString(R.string.datum_text4));
                startActivityForResult(intent, REQUESTCODE);
                break;

            case R.id.tv_nationality:
                // The picker is built with the country list, so it opens only once that has
                // loaded.
                if (countryEntities == null){
                    break;
                }
                if (dialog == null){
                    initSelectNotionalityDialog();
                }
                dialog.show();
                break;
            // The sex dialog and the birth picker are built on the first tap and reused, so later
            // taps reopen them with their previous state.
            case R.id.tv_sex:
                if (sexDialog == null){
                    initSexDialog();
                }
                sexDialog.show();
                break;
            case R.id.tv_birth:
                if (birthPicker == null){
                    initBirthDialog();
                }
                birthPicker.show();
                break;
            case R.id.tv_operate:
                // Fields are checked in this fixed order, and the first empty one shows its toast
                // and stops the chain, so one tap gives at most one message. For example, with the
                // English name filled and the surname empty, only the surname toast appears.
                if (et_name.getText().toString().equals("")){
                    Toast.makeText(PersonDatumActivity.this,"英文名不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (et_surname.getText().toString().equals("")){
                    Toast.makeText(PersonDatumActivity.this,"英文姓不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (et_chinese_name.getText().toString().equals("")){
                    Toast.makeText(PersonDatumActivity.this,"中文名不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (et_chinese_surname.getText().toString().equals("")){
                    Toast.makeText(PersonDatumActivity.this,"中文姓不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (tv_nationality.getText().toString().equals("")|| tv_nationality.getText().toString().equals("请选择")){
                    Toast.makeText(PersonDatumActivity.this,"国家和地区不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (tv_sex.getText().toString().equals("") || tv_sex.getText().toString().equals("请选择")){
                    Toast.makeText(PersonDatumActivity.this,"性别不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (tv_birth.getText().toString().equals("")||tv_birth.getText().toString().equals("请选择")){
                    Toast.makeText(PersonDatumActivity.this,"出生年月日不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (et_address.getText().toString().equals("")){
                    Toast.makeText(PersonDatumActivity.this,"地址不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else if (et_phone.getText().toString().equals("")){
                    Toast.makeText(PersonDatumActivity.this,"电话不能为空",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                }else {
                    // Every value is sent as the displayed text. Nationality goes as a country
                    // name here and is turned into a code inside updateDetails, and the stored uid
                    // is passed as the record id.
                    updateDetails(et_name.getText().toString(),et_surname.getText().toString(),et_chinese_name.getText().toString(),
                            et_chinese_surname.getText().toString(),tv_nationality.getText().toString(),tv_sex.getText().toString(),
                            tv_birth.getText().toString(),et_address.getText().toString(),et_phone.getText().toString(),SharedPreferencesUtils.getUid());
                    // Save stays unclickable until the update's response or error listener
                    // re-enables it, so a second tap cannot send another update while one is in
                    // flight.
                    tv_operate.setClickable(false);
                }
                break;
        }
    }

    /**
     * 弹出国籍Dialog
     */
    private void initSelectNotionalityDialog() {
        if (dialog == null){
            // The list is passed in at construction; the first tap after it has loaded builds
            // the dialog.
            dialog = new CountryDialog(this,countryEntities, 		//按钮的监听
                    new CountryDialog.ButtonListener() {

                        @Override
                        public void onclick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_complete:
                                    // The chosen text is what updateDetails later compares against
                                    // each country_name to find the code it submits.
                                    tv_nationality.setText(dialog.selectItemText());
                                    dialog.dismiss();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
            // With both cancel flags off, only the cancel and complete buttons inside the dialog
            // can close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    /**
     * 初始化性别Dialog
     */
    public void initSexDialog(){
        sexDialog = new SexDialog(PersonDatumActivity.this,new SexDialog.ButtonListener(){
            @Override
            public void onclick(View view) {
                switch (view.getId()){
                    case R.id.tv_man:
                        // The localized string for the chosen sex becomes the field text and is
                        // later posted unchanged as the gender parameter.
                        tv_sex.setText(getResources().getString(R.string.man));
                        sexDialog.dismiss();
                        break;
                    case R.id.tv_woman:
                        tv_sex.setText(getResources().getString(R.string.woman));
                        sexDialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        sexDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        sexDialog.setCancelable(false);
        sexDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 出生日期Dialog
     */
    private void initBirthDialog(){
        // The picker opens on today's date. The range set below limits which dates the wheels can
        // reach.
        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1940,1,1);
        Calendar endDate  = Calendar.getInstance();
        endDate.set(2069,1,1);
        // This callback runs when returnData is called from the custom submit button. It writes
        // the date into tv_birth after formatting it with Utils.getDate.
        birthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_birth.setText(Utils.getDate(date));
            }
        })
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate,endDate)//可选的时间范围
                .setLayoutRes(R.layout.pickerview_custom_birth, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_complete);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                birthPicker.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheels' current date to the
                                // OnTimeSelectListener above before the picker closes. The cancel
                                // button dismisses without calling it, so tv_birth keeps its old
                                // value.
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


    /**POST方式
     * 获取个人资料*/
    private void getpersonDatumData(String token) {

        // The only parameter is the token, sent under the key userToken.
        Map<String,String> map = new HashMap<String,String>();
        map.put("userToken",token);

        GsonRequest<PersonDatumListEntity> request = new GsonRequest<PersonDatumListEntity>(Request.Method.POST, map, URL.PersonDatumURL, PersonDatumListEntity.class, new Response.Listener<PersonDatumListEntity>() {
            @Override
            public void onResponse(PersonDatumListEntity personDatumListEntity) {
                // This endpoint reports success as "200", while the country list and profile
                // update treat "0" as success.
                if (personDatumListEntity.getCode().equals("200")){
                    // A null or empty head URL falls back to the bundled default drawable, so the
                    // image never keeps a stale picture from an earlier load.
                    if (personDatumListEntity.getDatas().getUser_head()!=null && !personDatumListEntity.getDatas().getUser_head().equals("")){
                        Glide.with(PersonDatumActivity.this).load(personDatumListEntity.getDatas().getUser_head()).into(iv_head);
                    }else {
                        Glide.with(PersonDatumActivity.this).load(getResources().getDrawable(R.drawable.head,null)).into(iv_head);
                    }
                    // Every form field is overwritten from the server. Because submitUpdateHead
                    // calls this again after an avatar change, any unsaved edits in the form are
                    // replaced at that point.
                    tv_num.setText(personDatumListEntity.getDatas().getUser_num());
                    tv_email.setText(personDatumListEntity.getDatas().getUser_email());
                    et_name.setText(personDatumListEntity.getDatas().getUser_name());
                    et_surname.setText(personDatumListEntity.getDatas().getUser_surname());
                    et_chinese_name.setText(personDatumListEntity.getDatas().getUser_chinese_name());
                    et_chinese_surname.setText(personDatumListEntity.getDatas().getUser_chinese_surname());
                    tv_nationality.setText(personDatumListEntity.getDatas().getUser_nationality());
                    tv_sex.setText(personDatumListEntity.getDatas().getUser_sex());
                    tv_birth.setText(personDatumListEntity.getDatas().getUser_birth());
                    et_address.setText(personDatumListEntity.getDatas().getUser_address());
                    et_phone.setText(personDatumListEntity.getDatas().getUser_phone());

                }else {
                    Toast.makeText(PersonDatumActivity.this,personDatumListEntity.getMessage(),Toast.LENGTH_SHORT).show();//弹出时间较短的Toast

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or parse error only a toast is shown, and the fields keep whatever
                // they held before.
                Toast.makeText(PersonDatumActivity.this,"获取失败",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
            }
        });

        // The tag matches one of those cancelled in onDestroy, so a late response is not delivered
        // to a destroyed screen.
        request.setTag("getPersonDatum");
        requestQueue.add(request);
    }

    /**
     * 设置编辑框的点击状态，不可点击*/
    private void setEditState_notClick(){
        et_name.setFocusable(false);
        et_name.setFocusableInTouchMode(false);
        et_surname.setFocusable(false);
        et_surname.setFocusableInTouchMode(false);
        et_chinese_name.setFocusable(false);
        et_chinese_name.setFocusableInTouchMode(false);
        et_chinese_surname.setFocusable(false);
        et_chinese_surname.setFocusableInTouchMode(false);
        et_address.setFocusable(false);
        et_address.setFocusableInTouchMode(false);
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        tv_nationality.setClickable(false);
        tv_sex.setClickable(false);
        tv_birth.setClickable(false);
    }

    /**
     * 设置编辑框的点击状态，可点击*/
    private void setEditState_canClick(){
        et_name.setFocusable(true);
        et_name.setFocusableInTouchMode(true);
        et_surname.setFocusable(true);
        et_surname.setFocusableInTouchMode(true);
        et_chinese_name.setFocusable(true);
        et_chinese_name.setFocusableInTouchMode(true);
        et_chinese_surname.setFocusable(true);
        et_chinese_surname.setFocusableInTouchMode(true);
        et_address.setFocusable(true);
        et_address.setFocusableInTouchMode(true);
        et_phone.setFocusable(true);
        et_phone.setFocusableInTouchMode(true);
        tv_nationality.setClickable(true);
        tv_sex.setClickable(true);
        tv_birth.setClickable(true);
    }


    /**
     * 提交修改个人资料，POST方式
     * 国籍按名称匹配为国家代码后提交*/
    public void updateDetails(String firstname,String lastname,String chinesefirstname,String chineselastname,final String nationality,
                                 String gender,String birthday,String address,String phonenumber,String id) {

        // The code stays "" when the country list has not loaded or no name matches, and in that
        // case an empty nationality is posted.
        String nationalityCode = "";
        Log.e("*-*-","提交证书申请");
        if (countryEntities!=null){
            // The loop does not break, so if two entries share a name the later entry's code wins.
            for (int i=0;i<countryEntities.size();i++){
                if (countryEntities.get(i).getCountry_name().equals(nationality)){
                    nationalityCode = countryEntities.get(i).getCountry_code();
                }
            }


        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("firstname", firstname);
        map.put("lastname", lastname);
        map.put("chinesefirstname", chinesefirstname);
        map.put("chineselastname",chineselastname );
        map.put("nationality", nationalityCode);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("address", address);
        map.put("phonenumber",phonenumber);
        // The id comes from the caller, which passes the stored uid.
        map.put("id", id);

        GsonRequest<SelectCourseListResult> request = new GsonRequest<SelectCourseListResult>(Request.Method.POST, map, URL.UpdateUserInfoURL, SelectCourseListResult.class,
                new Response.Listener<SelectCourseListResult>() {
                    @Override
                    public void onResponse(SelectCourseListResult response) {
                        // The button is re-enabled before the code is checked. Any code other than
                        // "0" leaves the screen open with the form as it was.
                        tv_operate.setClickable(true);
                        if (response.getCode().equals("0")){
                            Toast.makeText(PersonDatumActivity.this,"修改成功",Toast.LENGTH_LONG).show();//弹出时间较长的Toast
                            // The screen closes only on a successful update, with the code the my tab refreshes on.
                            setResult(1030,new Intent());
                            finish();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tv_operate.setClickable(true);
                Toast.makeText(PersonDatumActivity.this,"申请失败",Toast.LENGTH_LONG).show();//弹出时间较长的Toast
            }
        });
        // Tagged so onDestroy can cancel an update still in flight.
        request.setTag("update_person");
        requestQueue.add(request);


    }
    /**得到国家列表数据*/
    private void getCountryDataList(){

        // The request has no parameters, so the params map is null.
        GsonRequest<CountryListEntity> request = new GsonRequest<CountryListEntity>(Request.Method.POST, null, URL.CountryListURL, CountryListEntity.class,
                new Response.Listener<CountryListEntity>() {
                    @Override
                    public void onResponse(CountryListEntity countryListEntity) {
                        // Success here is "0". Any other code leaves countryEntities unchanged and
                        // shows a toast.
                        if (countryListEntity.getCode().equals("0")){
                            // countryEntities stays null until this succeeds. Until then the
                            // nationality tap does nothing, and the code lookup in updateDetails
                            // sees no countries.
                            countryEntities = countryListEntity.getDatas();
                        }else {
                            Toast.makeText(PersonDatumActivity.this,"国家获取失败",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(PersonDatumActivity.this,"国家获取失败",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
            }
        });

        request.setTag("country_list");
        requestQueue.add(request);
    }


    /**
     * 初始化头像列表Dialog*/
    public void initHeadListDialog(){
        // The dialog gets the headEntities list as it is at build time, which is after loading
        // because the avatar tap only builds it once the list is non-empty.
        uploadHeadDialog = new UploadHeadDialog(this, headEntities,
                new UploadHeadDialog.ButtonListener() {
                    @Override
                    public void onclick(View view,int position) {
                        //上传服务器(提交头像id)
                        submitUpdateHead(SharedPreferencesUtils.getUtoken(),headEntities.get(position).getHead_id());
                        // The dialog closes at once without waiting for the upload; the result
                        // shows up only as a toast and a profile reload.
                        uploadHeadDialog.dismiss();
                    }
                });


    }

    /**
     * 获取头像列表*/
    public void getHeadList() {

        GsonRequest<HeadListEntity> request = new GsonRequest<HeadListEntity>(Request.Method.POST, null, URL.HeadlistURL, HeadListEntity.class,
                new Response.Listener<HeadListEntity>() {
                    @Override
                    public void onResponse(HeadListEntity headListEntity) {

                        // The response's list replaces the initial empty one, and from then on an
                        // avatar tap opens the dialog instead of the loading toast.
                        headEntities = headListEntity.getDatas();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(PersonDatumActivity.this,"获取失败",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
            }
        });

        request.setTag("head_list");
        requestQueue.add(request);
    }


    /**
     * 提交修改头像
     * @param userToken 用户token
     * @param photo 头像id*/
    public void submitUpdateHead(String userToken,String photo) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("userToken", userToken);
        // The photo parameter carries the avatar's head id, not image data.
        map.put("photo", photo);

        GsonRequest<SelectCourseListResult> request = new GsonRequest<SelectCourseListResult>(Request.Method.POST, map, URL.UpdatePhotoURL, SelectCourseListResult.class,
                new Response.Listener<SelectCourseListResult>() {
                    @Override
                    public void onResponse(SelectCourseListResult response) {
                        // On "200" the profile is fetched again so the new avatar appears. That
                        // reload also rewrites every text field from the server.
                        if (response.getCode().equals("200")){
                            Toast.makeText(PersonDatumActivity.this,"修改成功",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
                            getpersonDatumData(SharedPreferencesUtils.getUtoken());
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Toast.makeText(PersonDatumActivity.this,"修改失败",Toast.LENGTH_SHORT).show();//弹出时间较短的Toast
            }
        });

        request.setTag("update_head");
        requestQueue.add(request);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each of the five tags used by this screen is cancelled on the shared queue, so Volley
        // delivers no callbacks into this destroyed activity.
        if (requestQueue!=null){
            requestQueue.cancelAll("getPersonDatum");
            requestQueue.cancelAll("update_person");
            requestQueue.cancelAll("country_list");
            requestQueue.cancelAll("head_list");
            requestQueue.cancelAll("update_head");
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive code 1030.
        setResult(1030,new Intent());
        ICTPApplication.getInstance().removeActivity(this);
        super.onBackPressed();
    }


}
