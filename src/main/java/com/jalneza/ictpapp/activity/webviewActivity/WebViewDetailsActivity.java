/*
 * Shows the page named by the "detailsURL" extra in a WebView, loading it only when its scheme is
 * http or https. SetWebView applies the zoom and fit-to-width settings, loads the page and
 * installs a client. That client sends every link the page follows out through ACTION_VIEW instead
 * of loading it in place. Both the back row and the system back press report RESULT_OK to the
 * caller.
 */
package com.jalneza.ictpapp.activity.webviewActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.activity.BaseActivity;

public class WebViewDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private LinearLayout ll_back;
    private WebView wv_question;
    private String title;
    private String detailsURL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        setStatusBar(this);
        // May be null when the extra is absent. isWebUrl then rejects it, and the WebView stays
        // blank.
        detailsURL = getIntent().getStringExtra("detailsURL");
        ICTPApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        wv_question = findViewById(R.id.wv_question);
        SetWebView(detailsURL);
        Log.e("urlurlurl--", "" + detailsURL);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Gives the same RESULT_OK as onBackPressed, so the caller sees one result
                // whichever way the user leaves.
                setResult(Activity.RESULT_OK, new Intent());
                ICTPApplication.getInstance().removeActivity(WebViewDetailsActivity.this);
                break;
        }
    }
    /**
     * 设置WebView
     */
    public void SetWebView(String url){

        wv_question.getSettings().setJavaScriptEnabled(true);
        wv_question.getSettings().setAllowFileAccess(false);
        //支持缩放，默认为true。
        wv_question.getSettings().setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        wv_question.getSettings().setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        wv_question.getSettings().setDisplayZoomControls(false);
        // Together with overview mode, a wide viewport scales the page to fit the screen width,
        // and SINGLE_COLUMN lays text out in one column.
        wv_question.getSettings().setUseWideViewPort(true);
        wv_question.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_question.getSettings().setLoadWithOverviewMode(true);
        if (isWebUrl(url)) {
            wv_question.loadUrl(url);
        }
        wv_question.setWebViewClient(new wvClient());

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    //自定义webclient
    private class wvClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url--", "" + url);
            // Returning true with no intent drops non-web links entirely: the WebView does not
            // load them and no app is asked to open them.
            if (!isWebUrl(url)) {
                return true;
            }
            //将url=的链接在网络浏览器进行加载
            Uri uri = Uri.parse(url);
            // Web links are handed to an outside app through ACTION_VIEW, and the WebView stays
            // on its page.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }
    }
    /**
     * Finishes straight away rather than stepping back through the WebView's own history.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
