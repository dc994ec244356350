/*
 * Shows a question page bundled in the app's assets inside a WebView with JavaScript enabled.
 * initView loads it through SetWebView, which also installs wvClient. Because of that client,
 * tapping a link hands it to an external app and does not navigate the WebView.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseImmersionFragment;

public class Fragment4 extends BaseImmersionFragment {
    @BindView(R.id.wv_question)
    WebView wv_question;

    @Override
    protected void initView() {
        super.initView();
        SetWebView("file:///android_asset/changjianwenti/index.html");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    public void SetWebView(String url) {
        // JavaScript is switched on before loading, so the page's scripts run on the first load.
        wv_question.getSettings().setJavaScriptEnabled(true);
        wv_question.loadUrl(url);
        // Without this client, link taps would navigate inside the WebView instead of leaving it.
        wv_question.setWebViewClient(new wvClient());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ictp_fragment4;
    }


    // Hands clicked links to an external viewer
    private class wvClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link, whatever its scheme, goes to ACTION_VIEW, and the WebView stays on its
            // page. If no app handles the link, a toast says so.
            Log.e("url--", "" + url);
            // Uri.parse does not check the scheme, so http, mailto or tel links all become an
            // ACTION_VIEW intent.
            Uri uri = Uri.parse(url);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "无法打开此链接", Toast.LENGTH_SHORT).show();
            }
            // Returning true tells the WebView that the app handled the URL, including when the
            // toast was shown.
            return true;
        }
    }

}
