package com.jalneza.ictpapp.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.home.MainFragmentPageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;

/**
 * The four main pages (home, course, Q&A, personal center) over bottom tabs.
 */
public class MainActivity extends BaseActivity {
    private ViewPager main_view_pager;
    private TabLayout main_tab_layout;
    private MainFragmentPageAdapter mainFragmentPageAdapter;
    private int menuNum = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        main_view_pager = findViewById(R.id.main_view_pager);
        main_tab_layout = findViewById(R.id.main_tab_layout);
        mainFragmentPageAdapter = new MainFragmentPageAdapter(this, getSupportFragmentManager(), menuNum);
        main_view_pager.setAdapter(mainFragmentPageAdapter);
        // Keeps every page alive, so a page's loaded data survives switching tabs.
        main_view_pager.setOffscreenPageLimit(menuNum - 1);
        main_tab_layout.setupWithViewPager(main_view_pager);
        for (int i = 0; i < menuNum; i++) {
            TabLayout.Tab tab = main_tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mainFragmentPageAdapter.getCustomView(i));
                if (i == 0) {
                    setTabSelected(tab, true);
                }
            }
        }
        main_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view != null) {
            view.findViewById(R.id.tv_title).setSelected(selected);
            view.findViewById(R.id.iv_image).setSelected(selected);
        }
    }

    /**
     * Shows the home page; the old personal center calls it after logout or login.
     */
    public void setpager() {
        main_view_pager.setCurrentItem(0);
    }

    /**
     * Requests a page started through the activity come back here; they are handed to the pages.
     * Requests a page started itself are already routed to it by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) != 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
