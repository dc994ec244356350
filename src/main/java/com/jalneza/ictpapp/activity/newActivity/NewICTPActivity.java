/*
 * Shows a screen with five tabs over a swipeable pager and keeps the header title in step with the
 * chosen tab. The pager's pages and the tab views both come from one adapter, built with the tab
 * count. The tab layout is tied to the pager so each page gets a tab, and each tab then receives
 * the adapter's custom view. A selection listener toggles the selected state of each tab's title
 * and icon, and it sets the header text from a string array indexed by tab position.
 */
package com.jalneza.ictpapp.activity.newActivity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.home.ICTPFragmentPageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.CustomViewpager;

public class NewICTPActivity extends BaseActivity {
    @BindView(R.id.ictp_tab_layout)
    TabLayout ictp_tab_layout;
    @BindView(R.id.ictp_view_pager)
    CustomViewpager ictp_view_pager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private ICTPFragmentPageAdapter ictpFragmentPageAdapter;
    /**
     * Number of tabs and pages. The adapter, the tab loop and the title lookup all depend on it,
     * so the situation_list1 array must hold at least this many entries for the lookup by
     * position.
     */
    private int menuNum = 5;
    private String [] titleArray;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_ictp;
    }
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
    protected void initView() {
        super.initView();
        // The header starts on entry 0 to match the first tab, which is marked selected below.
        titleArray = getResources().getStringArray(R.array.situation_list1);
        tv_title.setText(titleArray[0]);
        ictpFragmentPageAdapter = new ICTPFragmentPageAdapter(this,getSupportFragmentManager(),menuNum);
        ictp_view_pager.setAdapter(ictpFragmentPageAdapter);
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the custom views are
        // attached after this call and not before.
        ictp_tab_layout.setupWithViewPager(ictp_view_pager);
        // 为每个标签设置自定义视图，并默认选中第一个
        for (int i = 0; i < menuNum; i++) {
            TabLayout.Tab tab = ictp_tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(ictpFragmentPageAdapter.getCustomView(i));
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view. Tagging it with the index
                    // lets code holding that view read the tab position.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                }
                // The listener is only added after this loop, so the first tab's starting
                // highlight is set by hand here instead of through onTabSelected.
                if (i == 0){
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                    tab.getCustomView().findViewById(R.id.iv_image).setSelected(true);
                }
            }
        }
        ictp_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                tab.getCustomView().findViewById(R.id.iv_image).setSelected(true);
                // The position matches the array index used at setup; for example, tapping the
                // third tab shows titleArray[2].
                tv_title.setText(titleArray[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                tab.getCustomView().findViewById(R.id.iv_image).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("**--",tab.getTag()+"-");
            }

        });
    }

    @OnClick({R.id.ll_back})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
