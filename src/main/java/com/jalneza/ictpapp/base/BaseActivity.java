package com.jalneza.ictpapp.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;

/**
 * Base of the newer screens: content from getLayoutId, ButterKnife binding, status bar, then
 * initView and initData, in that order.
 */
public abstract class BaseActivity extends com.jalneza.ictpapp.base.activity.BaseActivity {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
    }

    /**
     * Sizes status_bar_view to the status bar, when the layout has one.
     */
    protected void initImmersionBar() {
        if (findViewById(R.id.status_bar_view) != null) {
            ImmersionBar.with(this)
                    .statusBarView(R.id.status_bar_view)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
