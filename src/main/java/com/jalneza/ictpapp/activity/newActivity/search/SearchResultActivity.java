/*
 * Shows results for the term passed in the "search_key" extra as pages in a ViewPager, built by
 * SearchPageAdapter with that term. A MagicIndicator tab strip titled from the search_list1 string
 * array sits above the pages. Tapping a title moves the pager, and ViewPagerHelper keeps the strip
 * in step with swipes. The search field is not editable here and works as a button that reopens
 * SearchActivity and closes this screen.
 */
package com.jalneza.ictpapp.activity.newActivity.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.contactUs.Indicator2Adapter;
import com.jalneza.ictpapp.adapter.search.SearchPageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    @BindView(R.id.view_pager3)
    ViewPager view_pager3;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search_result)
    LinearLayout ll_search_result;

    private SearchPageAdapter searchPageAdapter;

    private String[] title;

    /**
     * The "" default is overwritten in initView by getStringExtra, which gives null when the extra
     * is absent.
     */
    private String search_key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        search_key = getIntent().getStringExtra("search_key");
        searchPageAdapter = new SearchPageAdapter(this, getSupportFragmentManager(), search_key);
        view_pager3.setAdapter(searchPageAdapter);
        // Titles must be loaded before initMagicIndicator, which hands them to the indicator
        // adapter.
        title = getResources().getStringArray(R.array.search_list1);
        initMagicIndicator();

        // With focus disabled, a tap does not open the keyboard and is delivered to viewOnclick as
        // a click instead.
        et_key.setFocusable(false);
        et_key.setText(search_key);
    }

    @OnClick({R.id.ll_search_result, R.id.ll_back, R.id.et_key})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.et_key:
                // The search screen is reopened and this one finished, so the user edits the term
                // there and gets a new results screen.
                startActivity(new Intent(SearchResultActivity.this, SearchActivity.class));
                finish();
                break;
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new Indicator2Adapter(this, title, new Indicator2Adapter.setTitleOnclick() {
            @Override
            public void tOnclick(View view) {
                // The tapped title's tag is parsed as its page index; for example, tag "2" selects
                // page 2. Only indexes 0 to 3 are handled, and other values leave the pager where
                // it is.
                switch (Integer.parseInt(view.getTag().toString())) {
                    case 0:
                        view_pager3.setCurrentItem(0);
                        break;
                    case 1:
                        view_pager3.setCurrentItem(1);
                        break;
                    case 2:
                        view_pager3.setCurrentItem(2);
                        break;
                    case 3:
                        view_pager3.setCurrentItem(3);
                        break;
                }
            }
        }));

        magic_indicator3.setNavigator(commonNavigator);
        // Links page changes to the strip so the highlighted title follows swipes as well as taps.
        ViewPagerHelper.bind(magic_indicator3, view_pager3);
    }
}
