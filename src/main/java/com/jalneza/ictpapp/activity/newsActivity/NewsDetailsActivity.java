/*
 * Shows one news item by fetching its title, time and content from the server and pushing them
 * into a bundled HTML page, and lets a logged-in user mark it as a favorite or unmark it. initView
 * reads the newsID and newsType intent extras. initData then starts the detail request and, when a
 * user token is stored, the favorite-status request. The detail response stores newsDetailsEntity
 * and only then loads the asset page, whose finished load hands the stored fields to the page's
 * setNewsData script. favoriteState is shared by the status, add and delete callbacks and by the
 * click handler, which picks add or delete from it.
 */
package com.jalneza.ictpapp.activity.newsActivity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.entity.NewsDetailsDataEntity;
import com.jalneza.ictpapp.entity.NewsDetailsEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.wv_news)
    WebView wv_news;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    /**
     * Set by the detail response before the asset page is loaded, so it is already filled when
     * onPageFinished reads it.
     */
    private NewsDetailsEntity newsDetailsEntity;
    private String newsID;
    /**
     * "1" when the server reports the news as a favorite, otherwise "0". It starts at "0", so a
     * click before the status reply arrives sends an add request.
     */
    private String favoriteState = "0";
    /**
     * Overwritten in initView by the newsType extra; the value "1" hides the favorite icon.
     */
    private String newsType="1";
    private RequestQueue requestQueue;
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
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // newsID becomes the "newsId" or "sourceId" field of every request this screen sends.
        newsID = getIntent().getStringExtra("newsID");
        newsType = getIntent().getStringExtra("newsType");
        // For newsType "1" the favorite icon is removed from the layout, so its click branch
        // cannot be reached; any other value keeps it visible.
        if(newsType.equals("1")){
            iv_collect.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        requestQueue = ICTPApplication.ICTPRequest();
        getNewsData(newsID);
        // The status check needs a user token. Without a stored one, the icon keeps its layout
        // image and favoriteState stays "0".
        if(!SharedPreferencesUtils.getUtoken().equals("")){
            getIsFavorite(SharedPreferencesUtils.getUtoken(),newsID);
        }
    }

    @OnClick({R.id.ll_back,R.id.iv_collect})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_collect:
                // An empty stored token means no user is logged in, so the user is asked to log in
                // and no request is sent.
                if(!SharedPreferencesUtils.getUtoken().equals("")){
                    // With favoriteState "1" a click removes the favorite; any other state adds
                    // one with favoriteType "1".
                    if(favoriteState.equals("1")){
                        deleteFavorite(SharedPreferencesUtils.getUtoken(),newsID);
                    }else {
                        AddFavorite(SharedPreferencesUtils.getUtoken(),newsID,"1");
                    }
                }else {
                    Toast.makeText(NewsDetailsActivity.this,R.string.please_login,Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    public void SetWebView(String url) {
        // JavaScript is enabled because the page content is filled in by calling setNewsData
        // through a javascript: URL once loading finishes.
        wv_news.getSettings().setJavaScriptEnabled(true);
        wv_news.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_news.loadUrl(url);
        // wvClient keeps link navigation inside this WebView and triggers the data injection after
        // each page load.
        wv_news.setWebViewClient(new wvClient());
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String jsEscape(Object value) {
        String text = String.valueOf(value);
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, It's followed by a line break becomes It\'s\n, with a
        // literal backslash before the n, which keeps the single-quoted argument unbroken.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private class wvClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load each clicked link itself instead of handing
            // it to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Builds a call of the form javascript:setNewsData('title','time','content'), escaping
            // each argument so that quotes or line breaks in the news text cannot end the string
            // early.
            wv_news.loadUrl("javascript:setNewsData('" + jsEscape(newsDetailsEntity.getTitle()) +"','"+jsEscape(newsDetailsEntity.getCreatetime()) + "','" + jsEscape(newsDetailsEntity.getContent())+ "')");
        }
    }

    /**
     * Posts newsId to GetNewsDetailsURL. Here the reply code is compared as the number 200, while
     * the favorite replies compare it as the string "200".
     */
    public void getNewsData(String newsID){
        Map<String,String> map = new HashMap<>();
        map.put("newsId",newsID);
        GsonRequest<NewsDetailsDataEntity> getRequest = new GsonRequest<NewsDetailsDataEntity>
                (com.android.volley.Request.Method.POST,map, URL.GetNewsDetailsURL, NewsDetailsDataEntity.class,new Response.Listener<NewsDetailsDataEntity>() {
            @Override
            public void onResponse(NewsDetailsDataEntity newsDetailsDataEntity) {
                // Only a 200 reply stores the entity and loads the page; other codes show the
                // server's message and leave the WebView empty.
                if(newsDetailsDataEntity.getCode() == 200){
                    newsDetailsEntity = newsDetailsDataEntity.getDatas();
                    SetWebView("file:///android_asset/news_content.html");
                }else {
                    Toast.makeText(NewsDetailsActivity.this,newsDetailsDataEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley transport or parse failures show the same fixed failure text that the
                // other requests use.
                Toast.makeText(NewsDetailsActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        getRequest.setTag("news_details");
        requestQueue.add(getRequest);
    }

    /**
     * Asks whether sourceId is a favorite of the user identified by userToken; a result of "1"
     * means it is.
     */
    public void getIsFavorite(String userToken,String sourceId){
        Map<String,String> map = new HashMap<>();
        map.put("userToken",userToken);
        map.put("sourceId",sourceId);
        GsonRequest<PublicResultDataEntity> getRequest = new GsonRequest<PublicResultDataEntity>
                (com.android.volley.Request.Method.POST,map, URL.GetisFavoriteURL, PublicResultDataEntity.class,new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if(response.getCode().equals("200")){
                    // Result "1" shows R.drawable.xin_liang and any other result shows
                    // R.drawable.hongxin. The add and delete replies below set the same pairs of
                    // image and state.
                    if(response.getDatas().getResult().equals("1")){
                        favoriteState = "1";
                        iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.xin_liang,null));
                    }else {
                        favoriteState = "0";
                        iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.hongxin,null));
                    }
                }else {
                    Toast.makeText(NewsDetailsActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(NewsDetailsActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        getRequest.setTag("is_favorite");
        requestQueue.add(getRequest);
    }
    /**
     * favoriteType is passed through as given; the click handler always sends "1".
     */
    public void AddFavorite(String userToken,String sourceId,String favoriteType){
        Map<String,String> map = new HashMap<>();
        map.put("userToken",userToken);
        map.put("sourceId",sourceId);
        map.put("favoriteType",favoriteType);
        GsonRequest<PublicResultDataEntity> getRequest = new GsonRequest<PublicResultDataEntity>
                (com.android.volley.Request.Method.POST,map, URL.AddFavoriteURL, PublicResultDataEntity.class,new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if(response.getCode().equals("200")){
                    // Only a 200 reply changes the state, so a failed add leaves the icon and
                    // favoriteState unchanged, and the next click tries to add again.
                    favoriteState = "1";
                    iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.xin_liang,null));
                }else {
                    Toast.makeText(NewsDetailsActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(NewsDetailsActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        getRequest.setTag("add_favorite");
        requestQueue.add(getRequest);
    }
    public void deleteFavorite(String userToken,String sourceId){
        Map<String,String> map = new HashMap<>();
        map.put("userToken",userToken);
        map.put("sourceId",sourceId);
        GsonRequest<PublicResultDataEntity> getRequest = new GsonRequest<PublicResultDataEntity>
                (com.android.volley.Request.Method.POST,map, URL.DeleteFavoriteURL, PublicResultDataEntity.class,new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if(response.getCode().equals("200")){
                    // As with adding, only a 200 reply switches the state back to "0"; a failed
                    // delete keeps the item shown as a favorite.
                    favoriteState = "0";
                    iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.hongxin,null));
                }else {
                    Toast.makeText(NewsDetailsActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(NewsDetailsActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        getRequest.setTag("detele_favorite");
        requestQueue.add(getRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null){
            // Cancelling by tag stops Volley from delivering these responses, whose listeners
            // would otherwise update wv_news or iv_collect after the screen is gone.
            requestQueue.cancelAll("news_details");
            requestQueue.cancelAll("is_favorite");
            requestQueue.cancelAll("add_favorite");
            requestQueue.cancelAll("detele_favorite");

        }
    }
}
