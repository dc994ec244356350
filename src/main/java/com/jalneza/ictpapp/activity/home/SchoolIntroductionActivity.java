/*
 * Shows an introduction screen as swipeable pages with a tab strip above them. initView fills a
 * ViewPager from ContactUsPageAdapter, reads the tab titles from the about_list string array, and
 * gives both to a MagicIndicator whose title taps move the pager. ViewPagerHelper then ties the
 * indicator to the pager so swipes and taps stay in step. The view fields are filled by
 * ButterKnife through @BindView, and the back row closes the screen.
 */
package com.jalneza.ictpapp.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.contactUs.ContactUsPageAdapter;
import com.jalneza.ictpapp.adapter.contactUs.Indicator2Adapter;
import com.jalneza.ictpapp.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SchoolIntroductionActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mi_introduction)
    MagicIndicator mi_introduction;
    @BindView(R.id.vp_introduction)
    ViewPager vp_introduction;

    private String[] title;
    private ContactUsPageAdapter contactUsPageAdapter;

    @Override
    protected void initView() {
        super.initView();
        // The title array must be loaded before initMagicIndicator runs, because the indicator
        // adapter is built from it.
        title = getResources().getStringArray(R.array.about_list);
        contactUsPageAdapter = new ContactUsPageAdapter(SchoolIntroductionActivity.this, getSupportFragmentManager());
        vp_introduction.setAdapter(contactUsPageAdapter);

        initMagicIndicator();
        ICTPApplication.getInstance().addActivity(SchoolIntroductionActivity.this);
    }

    //初始化Indicator
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(SchoolIntroductionActivity.this);
        commonNavigator.setAdapter(new Indicator2Adapter(SchoolIntroductionActivity.this, title, new Indicator2Adapter.setTitleOnclick() {
            @Override
            public void tOnclick(View view) {
                // Each title view carries its position as a tag, which is parsed as an int: tags 0
                // and 1 select the first or second page, and any other number is ignored.
                switch (Integer.parseInt(view.getTag().toString())) {
                    case 0:
                        vp_introduction.setCurrentItem(0);
                        break;
                    case 1:
                        vp_introduction.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        }));

        mi_introduction.setNavigator(commonNavigator);
        // Binding makes page swipes move the indicator's highlight, which the click callback alone
        // would not do.
        ViewPagerHelper.bind(mi_introduction, vp_introduction);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_introduction;
    }

    /**
     * The back row closes only this screen with finish.
     */
    @OnClick({R.id.ll_back})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
