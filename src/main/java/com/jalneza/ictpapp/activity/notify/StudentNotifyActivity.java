package com.jalneza.ictpapp.activity.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.studentNotify.StudentNotifyAdapter;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customInterface.onItemClickLis;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.customView.NotifyDetailsDialog;
import com.jalneza.ictpapp.entity.notify.AllNotifyListEntity;
import com.jalneza.ictpapp.entity.notify.NotifyDetailsListEntity;
import com.jalneza.ictpapp.entity.notify.NotifyEntity;
import com.jalneza.ictpapp.entity.notify.NotifyListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 学生信息界面
* */
public class StudentNotifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The numbered views 1 to 4 match the four sections in the same order as the four lists and
     * the type codes "0" to "3".
     */
    private TextView tv_title1, tv_title2, tv_title3, tv_title4, tv_title;
    private LinearLayout ll_back, ll_list1, ll_list2, ll_list3, ll_list4;
    private RecyclerView rv_list1, rv_list2, rv_list3, rv_list4;
    private ImageView iv_notify_dian1, iv_xia1, iv_notify_dian2, iv_xia2, iv_notify_dian3, iv_xia3, iv_notify_dian4, iv_xia4;
    private StudentNotifyAdapter studentNotifyAdapter1, studentNotifyAdapter2, studentNotifyAdapter3, studentNotifyAdapter4;
    /**
     * These four lists hold each server list minus its first entry and back adapters 1 to 4.
     */
    private List<NotifyEntity> announcement_list = new ArrayList<>();
    private List<NotifyEntity> notify_list = new ArrayList<>();
    private List<NotifyEntity> remind_list = new ArrayList<>();
    private List<NotifyEntity> letter_list = new ArrayList<>();
    private NotifyListEntity notifyListEntity;
    private LoadingDialog loadingDialog;
    private RequestQueue requestQueue;
    private TextView tv_time1, tv_time2, tv_time3, tv_time4, tv_num1, tv_num2, tv_num3, tv_num4;
    private NotifyDetailsDialog notifyDetailsDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        setStatusBar(this);
        // The activity is registered with the application so that the back button can close it
        // through removeActivity.
        ICTPApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        requestQueue = ICTPApplication.ICTPRequest();
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title1.setOnClickListener(this);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_title2.setOnClickListener(this);
        tv_title3 = findViewById(R.id.tv_title3);
        tv_title3.setOnClickListener(this);
        tv_title4 = findViewById(R.id.tv_title4);
        tv_title4.setOnClickListener(this);
        ll_list1 = findViewById(R.id.ll_list1);
        ll_list2 = findViewById(R.id.ll_list2);
        ll_list3 = findViewById(R.id.ll_list3);
        ll_list4 = findViewById(R.id.ll_list4);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.notify_tv2);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        iv_xia1 = findViewById(R.id.iv_xia1);
        iv_xia1.setOnClickListener(this);
        iv_xia2 = findViewById(R.id.iv_xia2);
        iv_xia2.setOnClickListener(this);
        iv_xia3 = findViewById(R.id.iv_xia3);
        iv_xia3.setOnClickListener(this);
        iv_xia4 = findViewById(R.id.iv_xia4);
        iv_xia4.setOnClickListener(this);
        rv_list1 = findViewById(R.id.rv_list1);
        rv_list2 = findViewById(R.id.rv_list2);
        rv_list3 = findViewById(R.id.rv_list3);
        rv_list4 = findViewById(R.id.rv_list4);
        iv_notify_dian1 = findViewById(R.id.iv_notify_dian1);
        iv_notify_dian2 = findViewById(R.id.iv_notify_dian2);
        iv_notify_dian3 = findViewById(R.id.iv_notify_dian3);
        iv_notify_dian4 = findViewById(R.id.iv_notify_dian4);
        tv_time1 = findViewById(R.id.tv_time1);
        tv_time2 = findViewById(R.id.tv_time2);
        tv_time3 = findViewById(R.id.tv_time3);
        tv_time4 = findViewById(R.id.tv_time4);
        tv_num1 = findViewById(R.id.tv_num1);
        tv_num2 = findViewById(R.id.tv_num2);
        tv_num3 = findViewById(R.id.tv_num3);
        tv_num4 = findViewById(R.id.tv_num4);
        //通知
        studentNotifyAdapter1 = new StudentNotifyAdapter(this);
        rv_list1.setLayoutManager(new LinearLayoutManager(this));
        rv_list1.setAdapter(studentNotifyAdapter1);
        studentNotifyAdapter1.setOnClickLis(new onItemClickLis() {
            @Override
            public void OnItemClicklis(int i) {
                // Position i indexes announcement_list, the tail without the header entry. The
                // read flag is set locally, and only that row is redrawn.
                boolean wasRead = "1".equals(announcement_list.get(i).getRead_status());
                announcement_list.get(i).setRead_status("1");
                studentNotifyAdapter1.notifyItemChanged(i);
                // The badge count starts from the server's announcement_num and is kept locally.
                // For example, 3 becomes 2 and is shown. When the count would reach 0 the badge is
                // hidden instead. An entry already read leaves the count as it is.
                if (!wasRead && notifyListEntity.getAnnouncement_num() -1 == 0){
                    tv_num1.setVisibility(View.GONE);
                }else if (!wasRead) {
                    tv_num1.setText(""+(notifyListEntity.getAnnouncement_num() -1));
                    notifyListEntity.setAnnouncement_num(notifyListEntity.getAnnouncement_num() -1);
                }
                // The type "0" marks the announcement section for the details dialog. The other
                // three lists pass "1", "2" and "3" in the same order.
                getNotifyDetailsData(announcement_list.get(i).getId(),SharedPreferencesUtils.getUid(),"0");
            }
        });
        //活动
        studentNotifyAdapter2 = new StudentNotifyAdapter(this);
        rv_list2.setLayoutManager(new LinearLayoutManager(this));
        rv_list2.setAdapter(studentNotifyAdapter2);
        studentNotifyAdapter2.setOnClickLis(new onItemClickLis() {
            @Override
            public void OnItemClicklis(int i) {
                boolean wasRead = "1".equals(notify_list.get(i).getRead_status());
                notify_list.get(i).setRead_status("1");
                studentNotifyAdapter2.notifyItemChanged(i);
                // This uses the same local countdown as the announcement list, applied to
                // notify_num.
                if (!wasRead && notifyListEntity.getNotify_num() -1 == 0){
                    tv_num2.setVisibility(View.GONE);
                }else if (!wasRead) {
                    tv_num2.setText(""+(notifyListEntity.getNotify_num()-1));
                    notifyListEntity.setNotify_num(notifyListEntity.getNotify_num() -1);
                }
                getNotifyDetailsData(notify_list.get(i).getId(),SharedPreferencesUtils.getUid(),"1");
            }
        });
        //提醒
        studentNotifyAdapter3 = new StudentNotifyAdapter(this);
        rv_list3.setLayoutManager(new LinearLayoutManager(this));
        rv_list3.setAdapter(studentNotifyAdapter3);
        studentNotifyAdapter3.setOnClickLis(new onItemClickLis() {
            @Override
            public void OnItemClicklis(int i) {
                boolean wasRead = "1".equals(remind_list.get(i).getRead_status());
                remind_list.get(i).setRead_status("1");
                studentNotifyAdapter3.notifyItemChanged(i);
                // This uses the same local countdown as the announcement list, applied to
                // remind_num.
                if (!wasRead && notifyListEntity.getRemind_num() -1 == 0){
                    tv_num3.setVisibility(View.GONE);
                }else if (!wasRead) {
                    tv_num3.setText(""+(notifyListEntity.getRemind_num() -1));
                    notifyListEntity.setRemind_num(notifyListEntity.getRemind_num() -1);
                }
                getNotifyDetailsData(remind_list.get(i).getId(),SharedPreferencesUtils.getUid(),"2");
            }
        });
        //邀请函
        studentNotifyAdapter4 = new StudentNotifyAdapter(this);
        rv_list4.setLayoutManager(new LinearLayoutManager(this));
        rv_list4.setAdapter(studentNotifyAdapter4);
        studentNotifyAdapter4.setOnClickLis(new onItemClickLis() {
            @Override
            public void OnItemClicklis(int i) {
                boolean wasRead = "1".equals(letter_list.get(i).getRead_status());
                letter_list.get(i).setRead_status("1");
                studentNotifyAdapter4.notifyItemChanged(i);
                // This uses the same local countdown as the announcement list, applied to
                // letter_num.
                if (!wasRead && notifyListEntity.getLetter_num() -1 == 0){
                    tv_num4.setVisibility(View.GONE);
                }else if (!wasRead) {
                    tv_num4.setText(""+(notifyListEntity.getLetter_num() -1));
                    notifyListEntity.setLetter_num(notifyListEntity.getLetter_num() -1);
                }
                getNotifyDetailsData(letter_list.get(i).getId(),SharedPreferencesUtils.getUid(),"3");
            }
        });
    }
    private void initData(){
        getNotifyDataList(SharedPreferencesUtils.getUid());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                // Back goes through the application's activity registry, matching the addActivity
                // call in onCreate.
                ICTPApplication.getInstance().removeActivity(this);
                break;
            case R.id.iv_xia1:
                // Each arrow toggles its list. GONE becomes VISIBLE, and any other state becomes
                // GONE.
                if (ll_list1.getVisibility() == View.GONE){
                    ll_list1.setVisibility(View.VISIBLE);
                }else{
                    ll_list1.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_xia2:
                if (ll_list2.getVisibility() == View.GONE){
                    ll_list2.setVisibility(View.VISIBLE);
                }else{
                    ll_list2.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_xia3:
                if (ll_list3.getVisibility() == View.GONE){
                    ll_list3.setVisibility(View.VISIBLE);
                }else{
                    ll_list3.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_xia4:
                if (ll_list4.getVisibility() == View.GONE){
                    ll_list4.setVisibility(View.VISIBLE);
                }else{
                    ll_list4.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_title1:
                // The header shows entry 0 of the server list, which is not in announcement_list,
                // so its id comes from notifyListEntity. Before a successful list load, or with
                // an empty list, the header has no entry and a tap does nothing.
                if (notifyListEntity == null || notifyListEntity.getAnnouncement_list().isEmpty()) {
                    break;
                }
                // Opening the header entry hides its unread dot right away, before the details
                // request returns.
                iv_notify_dian1.setVisibility(View.INVISIBLE);
                getNotifyDetailsData(notifyListEntity.getAnnouncement_list().get(0).getId(),SharedPreferencesUtils.getUid(),"0");
                break;
            case R.id.tv_title2:
                if (notifyListEntity == null || notifyListEntity.getNotify_list().isEmpty()) {
                    break;
                }
                iv_notify_dian2.setVisibility(View.INVISIBLE);
                getNotifyDetailsData(notifyListEntity.getNotify_list().get(0).getId(),SharedPreferencesUtils.getUid(),"1");
                break;
            case R.id.tv_title3:
                if (notifyListEntity == null || notifyListEntity.getRemind_list().isEmpty()) {
                    break;
                }
                iv_notify_dian3.setVisibility(View.INVISIBLE);
                getNotifyDetailsData(notifyListEntity.getRemind_list().get(0).getId(),SharedPreferencesUtils.getUid(),"2");
                break;
            case R.id.tv_title4:
                if (notifyListEntity == null || notifyListEntity.getLetter_list().isEmpty()) {
                    break;
                }
                iv_notify_dian4.setVisibility(View.INVISIBLE);
                getNotifyDetailsData(notifyListEntity.getLetter_list().get(0).getId(),SharedPreferencesUtils.getUid(),"3");
                break;

        }
    }

    /**
     * This loads all four sections in one request for the given user, then fills the headers,
     * lists, dots and badges.
     */
    private void getNotifyDataList(String userId) {
        loadingDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        GsonRequest<AllNotifyListEntity> gsonRequest = new GsonRequest<>(Request.Method.POST, map, URL.NotifyListURL, AllNotifyListEntity.class,
                new Response.Listener<AllNotifyListEntity>() {
                    @Override
                    public void onResponse(AllNotifyListEntity response) {
                        // Only the list request shows the loading dialog, so both the success and
                        // error paths dismiss it.
                        loadingDialog.dismiss();
                        // Code "0" means success. Any other code only shows a toast, leaving the
                        // lists, headers and notifyListEntity as they were.
                        if (response.getCode().equals("0")){
                            notifyListEntity = response.getDatas();
                            // the first entry of each list is shown in the header, the rest go to the expandable list
                            for (int i = 0; i < response.getDatas().getAnnouncement_list().size(); i++) {
                                if (i != 0){
                                    announcement_list.add(response.getDatas().getAnnouncement_list().get(i));
                                }
                            }
                            for (int i = 0; i < response.getDatas().getNotify_list().size(); i++) {
                                if (i != 0){
                                    notify_list.add(response.getDatas().getNotify_list().get(i));
                                }
                            }
                            for (int i = 0; i < response.getDatas().getRemind_list().size(); i++) {
                                if (i != 0){
                                    remind_list.add(response.getDatas().getRemind_list().get(i));
                                }
                            }
                            for (int i = 0; i < response.getDatas().getLetter_list().size(); i++) {
                                if (i != 0){
                                    letter_list.add(response.getDatas().getLetter_list().get(i));
                                }
                            }
                            // The adapters get the lists without entry 0 of each server list. A
                            // server list of 3 gives a local list of 2, so adapter position i is
                            // server index i + 1, and the click handlers index these local lists.
                            studentNotifyAdapter1.setDataList(announcement_list);
                            studentNotifyAdapter2.setDataList(notify_list);
                            studentNotifyAdapter3.setDataList(remind_list);
                            studentNotifyAdapter4.setDataList(letter_list);
                            if (response.getDatas().getAnnouncement_list().size() > 0){
                                tv_title1.setText(response.getDatas().getAnnouncement_list().get(0).getTitle());
                                tv_time1.setText(response.getDatas().getAnnouncement_list().get(0).getTime());
                                // A read_status of "1" means read and hides the unread dot. Any
                                // other value shows it.
                                if (response.getDatas().getAnnouncement_list().get(0).getRead_status().equals("1")){
                                    iv_notify_dian1.setVisibility(View.INVISIBLE);
                                }else {
                                    iv_notify_dian1.setVisibility(View.VISIBLE);
                                }
                            }
                            // With exactly one entry, that entry is in the header and the
                            // expandable list would be empty, so the arrow is disabled.
                            if (response.getDatas().getAnnouncement_list().size() == 1){
                                iv_xia1.setEnabled(false);
                            }else {
                                iv_xia1.setEnabled(true);
                            }
                            //活动
                            if (response.getDatas().getNotify_list().size() > 0){
                                tv_title2.setText(response.getDatas().getNotify_list().get(0).getTitle());
                                tv_time2.setText(response.getDatas().getNotify_list().get(0).getTime());
                                if (response.getDatas().getNotify_list().get(0).getRead_status().equals("1")){
                                    iv_notify_dian2.setVisibility(View.INVISIBLE);
                                }else {
                                    iv_notify_dian2.setVisibility(View.VISIBLE);
                                }
                            }
                            if (response.getDatas().getNotify_list().size() == 1){
                                iv_xia2.setEnabled(false);
                            }else {
                                iv_xia2.setEnabled(true);
                            }
                            //提醒
                            if (response.getDatas().getRemind_list().size() > 0){
                                tv_title3.setText(response.getDatas().getRemind_list().get(0).getTitle());
                                tv_time3.setText(response.getDatas().getRemind_list().get(0).getTime());
                                if (response.getDatas().getRemind_list().get(0).getRead_status().equals("1")){
                                    iv_notify_dian3.setVisibility(View.INVISIBLE);
                                }else {
                                    iv_notify_dian3.setVisibility(View.VISIBLE);
                                }
                            }
                            if (response.getDatas().getRemind_list().size() == 1){
                                iv_xia3.setEnabled(false);
                            }else {
                                iv_xia3.setEnabled(true);
                            }
                            //邀请函
                            if (response.getDatas().getLetter_list().size() > 0){
                                tv_title4.setText(response.getDatas().getLetter_list().get(0).getTitle());
                                tv_time4.setText(response.getDatas().getLetter_list().get(0).getTime());
                                if (response.getDatas().getLetter_list().get(0).getRead_status().equals("1")){
                                    iv_notify_dian4.setVisibility(View.INVISIBLE);
                                }else {
                                    iv_notify_dian4.setVisibility(View.VISIBLE);
                                }
                            }
                            if (response.getDatas().getLetter_list().size() == 1){
                                iv_xia4.setEnabled(false);
                            }else {
                                iv_xia4.setEnabled(true);
                            }
                            // A zero count hides the badge. A non-zero count keeps the layout's
                            // visibility, and the text below is set either way.
                            if (response.getDatas().getAnnouncement_num() == 0){
                                tv_num1.setVisibility(View.GONE);
                            }
                            if (response.getDatas().getNotify_num() == 0){
                                tv_num2.setVisibility(View.GONE);
                            }
                            if (response.getDatas().getRemind_num() == 0){
                                tv_num3.setVisibility(View.GONE);
                            }
                            if (response.getDatas().getLetter_num() == 0){
                                tv_num4.setVisibility(View.GONE);
                            }

                            // Badge text is the raw server count as a string, for example 5 shows
                            // as "5".
                            tv_num1.setText(""+response.getDatas().getAnnouncement_num());
                            tv_num2.setText(""+response.getDatas().getNotify_num());
                            tv_num3.setText(""+response.getDatas().getRemind_num());
                            tv_num4.setText(""+response.getDatas().getLetter_num());
                        }else {
                            Toast.makeText(StudentNotifyActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(StudentNotifyActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                });
        // The tag lets onDestroy cancel this request while it is still pending.
        gsonRequest.setTag("all_notify");
        requestQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled list request never dismisses the loading dialog, so it is dismissed here.
        loadingDialog.dismiss();
        if (requestQueue != null){
            // Both tags are cancelled so that no response arrives after the activity is destroyed
            // to update views or open a dialog on it.
            requestQueue.cancelAll("all_notify");
            requestQueue.cancelAll("notify_details");
        }
    }
    /**
     * The request sends the message id and the user id. No loading dialog is shown, and failures
     * only show a toast.
     */
    private void getNotifyDetailsData(String id,String userId,String type){
        Map<String,String> map = new HashMap<>();
        map.put("messageId",id);
        map.put("userId",userId);
        GsonRequest<NotifyDetailsListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.NotifyInfoURL, NotifyDetailsListEntity.class,
                new Response.Listener<NotifyDetailsListEntity>() {
                    @Override
                    public void onResponse(NotifyDetailsListEntity response) {
                        if (response.getCode().equals("0")){
                            // The type is passed through from the caller so the dialog knows which
                            // section the content belongs to.
                            initNotifyDetailsDialog(type,response.getDatas().getContent(),response.getDatas().getTime());

                        }else {
                            Toast.makeText(StudentNotifyActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(StudentNotifyActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
                    }
                });
        request.setTag("notify_details");
        requestQueue.add(request);
    }
    private void initNotifyDetailsDialog(String type,String content,String time){
        // Each call builds a new dialog and replaces the one held in the field.
        notifyDetailsDialog = new NotifyDetailsDialog(this,type,content,time);
        notifyDetailsDialog.show();
    }
}
