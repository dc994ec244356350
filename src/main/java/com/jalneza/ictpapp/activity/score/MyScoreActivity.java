/*
 * Shows the signed-in user's grade list and lets them download, then open, a PDF transcript.
 * onCreate binds the views and adapter, then posts the stored user ID to the score endpoint
 * through the shared Volley queue. A reply with code "0" fills the adapter and records the
 * transcript URL. The download button first starts a DownloadScoreUtils fetch of REPORT.pdf from
 * that URL. Once UpdateText has switched the button's label, the same button opens the saved file
 * from the app's external Downloads folder. The request is tagged so onDestroy can cancel it.
 */
package com.jalneza.ictpapp.activity.score;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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
import com.jalneza.ictpapp.adapter.adapter.MyScoreAdapter;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.downLoadManager.DownloadScoreUtils;
import com.jalneza.ictpapp.entity.myscore.MyScoreListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_back;
    private RequestQueue requestQueue;
    private RecyclerView rv_score_list;
    private MyScoreAdapter myScoreAdapter;
    private TextView tv_downLoad_score;
    private DownloadScoreUtils downloadScoreUtils;
    /**
     * Empty until a successful score reply supplies the transcript URL. While it stays empty, for
     * example before the response arrives or after an error, the download click does nothing.
     */
    private String down_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myscore_activity);
        setStatusBar(this);
        ICTPApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    /**
     * Must run after initView, since it writes into tv_title and the request callback writes into
     * the adapter created there.
     */
    private void initData(){
        tv_title.setText(R.string.score_tv7);
        getMyScoreData(SharedPreferencesUtils.getUid());
    }

    private void initView(){
        tv_title = findViewById(R.id.tv_title);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        rv_score_list = findViewById(R.id.rv_score_list);
        tv_downLoad_score = findViewById(R.id.tv_downLoad_score);
        tv_downLoad_score.setOnClickListener(this);
        myScoreAdapter = new MyScoreAdapter(this);
        rv_score_list.setLayoutManager(new LinearLayoutManager(this));
        rv_score_list.setAdapter(myScoreAdapter);

        // Shared application-wide queue; this activity only adds its own tagged request and
        // cancels it by that tag.
        requestQueue = ICTPApplication.ICTPRequest();

    }


    /**
     * 获取我的成绩的数据
     *
     * @param userId 用户ID
     */
    //请求接口获取数据
    public void getMyScoreData(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        GsonRequest<MyScoreListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.ScoreListURL, MyScoreListEntity.class, new Response.Listener<MyScoreListEntity>() {

            @Override
            public void onResponse(MyScoreListEntity myScoreListEntity) {
                // Only code "0" counts as success; any other code leaves the list and down_url
                // unchanged and shows no message.
                if (myScoreListEntity.getCode().equals("0")) {
                    myScoreAdapter.setDataList(myScoreListEntity.getDatas().getGradeList());
                    down_url = myScoreListEntity.getDatas().getDownload_url();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or parse failures land here; the list stays as it was and down_url stays
                // empty.
                Toast.makeText(MyScoreActivity.this, "获取失败", Toast.LENGTH_SHORT).show();

            }
        });
        // The tag lets onDestroy cancel this request, so no callback reaches the adapter after the
        // activity is destroyed.
        request.setTag("score_data");
        //将请求加入队列
        requestQueue.add(request);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll("score_data");
        }
        ICTPApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ICTPApplication.getInstance().removeActivity(this);
                break;
            case R.id.tv_downLoad_score:
                // The button's label alone decides between opening and downloading. It changes to
                // this text only through UpdateText, so the button stays in download mode until
                // that method is called.
                if(tv_downLoad_score.getText().toString().equals("打开成绩单")){
                    // Same folder and file name as the download writes to, so this points at the
                    // transcript fetched earlier.
                    File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "REPORT.pdf");
                    openFileEx(file.getPath(),"pdf");
                }else {
                    if (!down_url.equals("")) {
                        Toast.makeText(this, "正在下载，请稍后", Toast.LENGTH_LONG).show();
                        // Each click with a known URL creates a new download; only the latest
                        // instance is kept in the field.
                        downloadScoreUtils = new DownloadScoreUtils(this, down_url,"REPORT.pdf");
                    }
                }
                break;
            default:

                break;
        }

    }
    /**
     * Switches the download button into open mode; onClick compares the label against this exact
     * text.
     */
    public void UpdateText(){
        tv_downLoad_score.setText("打开成绩单");
    }

    /**
     *
     * @param path 文件路径
     * @param mType 文件后缀
     */
    public void openFileEx(String path,String mType){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        // The URI and MIME type both come from Utils: getFileUri is given the intent together with
        // the file, and getMap turns the suffix, here "pdf", into the type.
        intent.setDataAndType(Utils.getFileUri(this, intent, file), Utils.getMap(mType));
        startActivity(intent);
    }
}
