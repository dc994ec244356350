/*
 * Lists news of one kind, chosen by the "type" intent extra, which sets the title and, once the
 * list reply arrives, the layout. initView reads the type and sets the title. initData builds both
 * adapters and posts the type as sourceType to the news list endpoint. A "200" reply puts the list
 * into a two-column grid with HomeFragmentAdapter2 for type "1", or a single-column list with
 * HomeFragmentAdapter3 for type "2". The request carries a tag that onDestroy cancels, so no reply
 * is delivered after the screen closes.
 */
package com.jalneza.ictpapp.activity.newsActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter2;
import com.jalneza.ictpapp.adapter.home.HomeFragmentAdapter3;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.entity.homeEntity.InternationalNewsListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class NewsListActivity extends BaseActivity {
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Read once in initView and read again by the response callback to pick the layout and
     * adapter.
     */
    private String type;
    private RequestQueue requestQueue;
    private HomeFragmentAdapter2 homeFragmentAdapter2;
    private HomeFragmentAdapter3 homeFragmentAdapter3;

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
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        // Only "1" gets home_tv2; every other value, including "2", gets home_tv3.
        if (type.equals("1")) {
            tv_title.setText(R.string.home_tv2);
        } else {
            tv_title.setText(R.string.home_tv3);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        requestQueue = ICTPApplication.ICTPRequest();
        // Both adapters are created up front, and the reply decides which one is attached to the
        // RecyclerView.
        homeFragmentAdapter2 = new HomeFragmentAdapter2(this);
        homeFragmentAdapter3 = new HomeFragmentAdapter3(this);
        getNewsList(type);
    }

    @OnClick(R.id.ll_back)
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public void getNewsList(String sourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", sourceType);
        GsonRequest<InternationalNewsListEntity> getRequest = new GsonRequest<InternationalNewsListEntity>
                (com.android.volley.Request.Method.POST, map, URL.GetNewsListURL, InternationalNewsListEntity.class,
                        new Response.Listener<InternationalNewsListEntity>() {
                            @Override
                            public void onResponse(InternationalNewsListEntity internationalNewsListEntity) {
                                // The reply code is compared as the string "200"; any other code
                                // shows the fixed failure text.
                                if (internationalNewsListEntity.getCode().equals("200")) {
                                    // A type other than "1" or "2" receives the data but attaches
                                    // no adapter, so the list stays empty.
                                    if(type.equals("1")){
                                        // The RecyclerView has no layout manager or adapter until
                                        // a 200 reply for type "1" or "2" sets them here.
                                        rv_news.setLayoutManager(new GridLayoutManager(NewsListActivity.this, 2));
                                        rv_news.setAdapter(homeFragmentAdapter2);
                                        // The list is handed to the adapter, and
                                        // notifyDataSetChanged makes the RecyclerView rebind every
                                        // visible row.
                                        homeFragmentAdapter2.setDataList(internationalNewsListEntity.getDatas());
                                        homeFragmentAdapter2.notifyDataSetChanged();
                                    }else if(type.equals("2")){
                                        rv_news.setLayoutManager( new LinearLayoutManager(NewsListActivity.this));
                                        rv_news.setAdapter(homeFragmentAdapter3);
                                        homeFragmentAdapter3.setDataList(internationalNewsListEntity.getDatas());
                                        homeFragmentAdapter3.notifyDataSetChanged();
                                    }

                                } else {
                                    Toast.makeText(NewsListActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        getRequest.setTag("project_thend_requset");
        requestQueue.add(getRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Cancels by the same tag that getNewsList sets, so a late reply is not delivered to
            // the listener that touches rv_news.
            requestQueue.cancelAll("project_thend_requset");
        }
    }
}
