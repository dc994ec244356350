/*
 * Shows every forum post in a vertical list and lets a logged-in user open
 * SubmitManuscriptActivity to post. initView takes the request queue and initData builds the
 * adapter; the fetch in onStart needs both. Because the fetch runs in onStart, the list reloads
 * each time the screen becomes visible again, including after returning from the submit screen. A
 * success with an empty list shows tv_no_result instead of the list. A non-200 code or a failed
 * request shows the list with whatever rows the adapter already held.
 */
package com.jalneza.ictpapp.activity.exchangeForum;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.forum.ExChangeForumAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.entity.forum.ForumListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ExchangeForumActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_forum)
    RecyclerView rv_forum;

    @BindView(R.id.tv_send_forum)
    TextView tv_send_forum;

    @BindView(R.id.tv_no_result)
    TextView tv_no_result;

    private ExChangeForumAdapter exChangeForumAdapter;
    private RequestQueue requestQueue;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_forum;
    }

    @Override
    protected void initView() {
        super.initView();

        // The queue is set here, before onStart triggers getAllForumData, which adds to it.
        requestQueue = ICTPApplication.ICTPRequest();
        tv_title.setText(R.string.home_tv1);
    }

    @Override
    protected void initData() {
        super.initData();
        exChangeForumAdapter = new ExChangeForumAdapter(ExchangeForumActivity.this);
        rv_forum.setLayoutManager(new LinearLayoutManager(ExchangeForumActivity.this));
        rv_forum.setAdapter(exChangeForumAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first. Each return to this screen sends a new tagged
        // request.
        getAllForumData(SharedPreferencesUtils.getUtoken());
    }

    @OnClick({R.id.iv_back,R.id.tv_send_forum})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_send_forum:
                // A null or empty token counts as logged out. The user gets a "please log in
                // first" toast instead of the submit screen.
                if(SharedPreferencesUtils.getUtoken() != null && !SharedPreferencesUtils.getUtoken().equals("")){
                    startActivity(new Intent(ExchangeForumActivity.this, SubmitManuscriptActivity.class));
                }else {
                    Toast.makeText(ExchangeForumActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //获取所有交流论坛数据
    public void getAllForumData(String token){
        Map<String,String> map = new HashMap<String,String>();
        map.put("userToken", token);
        GsonRequest<ForumListEntity> gsonRequest = new GsonRequest<ForumListEntity>(Request.Method.POST, map, URL.GetAllForumURL, ForumListEntity.class,
                new Response.Listener<ForumListEntity>() {
                    @Override
                    public void onResponse(ForumListEntity forumListEntity) {
                        // The code is compared as an int here.
                        if (forumListEntity.getCode()== 200){
                            // For an empty list the adapter is not updated. It keeps any earlier
                            // rows, but they are hidden.
                            if(forumListEntity.getDatas().size()>0){
                                rv_forum.setVisibility(View.VISIBLE);
                                tv_no_result.setVisibility(View.GONE);

                                exChangeForumAdapter.setDataList(forumListEntity.getDatas());
                            }else{
                                rv_forum.setVisibility(View.GONE);
                                tv_no_result.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // For a non-200 code the list is shown without new data, so it shows
                            // the previous rows or stays empty on the first load.
                            tv_no_result.setVisibility(View.GONE);
                            rv_forum.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tv_no_result.setVisibility(View.GONE);
                rv_forum.setVisibility(View.VISIBLE);
                // Shows a "fetch failed" toast and leaves the list visible with its existing rows.
                Toast.makeText(ExchangeForumActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // This tag must match the cancelAll in onDestroy.
        gsonRequest.setTag("get_all_forum");
        requestQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is null only if initView never ran, and then no request was ever sent.
        if (requestQueue != null){
            requestQueue.cancelAll("get_all_forum");
        }
    }
}
