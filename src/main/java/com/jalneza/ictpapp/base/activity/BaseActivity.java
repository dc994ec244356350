package com.jalneza.ictpapp.base.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;

/**
 * Base of the older screens; they set their own content and call setStatusBar right after it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * White status bar with dark icons; the content stays below it.
     */
    public void setStatusBar(Activity activity) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }
}
