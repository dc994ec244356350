/*
 * Shows the user's courses as a swipeable pager whose tab strip is built from the study_text
 * string array. initView finds the views, sets the pager adapter and builds a CommonNavigator
 * whose tab clicks set the current page from each tab's tag. ViewPagerHelper links the indicator
 * to the pager, so swipes and tab highlights move together. Each time the screen resumes, it jumps
 * to the page named by the positionPage intent extra. Pages can also request a jump through
 * onSelectPage using a keyword.
 */
package com.jalneza.ictpapp.activity.personCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.contactUs.Indicator2Adapter;
import com.jalneza.ictpapp.adapter.courseContent.StudyFragmentPageAdapter;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customInterface.onSelectPageListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyCourseDetailsActivity extends BaseActivity implements View.OnClickListener, onSelectPageListener {
    /**
     * Tab labels from study_text; their count sets how many tabs the navigator draws.
     */
    private String[] title;
    private LinearLayout ll_back;
    private TextView tv_title;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * One-based page number as a string, read once from the intent in onCreate.
     */
    private String positionPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        setStatusBar(this);
        // Read before initView, but not used until onResume, when the pager exists.
        positionPage = getIntent().getStringExtra("positionPage");
        // Adds the activity to the application's list; onClick removes it again.
        ICTPApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always returns to the intent's page.
        // For example, "3" selects index 2; any value other than "1" to "5" leaves the page as it
        // is.
        if (positionPage.equals("1")) {
            viewPager.setCurrentItem(0);
        } else if (positionPage.equals("2")) {
            viewPager.setCurrentItem(1);
        } else if (positionPage.equals("3")) {
            viewPager.setCurrentItem(2);
        } else if (positionPage.equals("4")) {
            viewPager.setCurrentItem(3);
        } else if (positionPage.equals("5")) {
            viewPager.setCurrentItem(4);
        }
    }

    private void initData() {
    }

    private void initView() {
        indicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.myCourse);
        // Loaded before setTabPagerIndicator, which passes this array to the navigator adapter.
        title = getResources().getStringArray(R.array.study_text);
        StudyFragmentPageAdapter studyFragmentPageAdapter = new StudyFragmentPageAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(studyFragmentPageAdapter);
        setTabPagerIndicator();
    }

    private void setTabPagerIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new Indicator2Adapter(this, title,
                new Indicator2Adapter.setTitleOnclick() {
                    @Override
                    public void tOnclick(View v) {
                        // Each tab's tag holds its index and is parsed as an integer, so the tag
                        // must be numeric; a tag of "2" opens page 2, and indexes outside 0 to 4
                        // are ignored.
                        switch (Integer.parseInt(v.getTag().toString())) {
                            case 0:
                                viewPager.setCurrentItem(0);
                                break;
                            case 1:
                                viewPager.setCurrentItem(1);
                                break;
                            case 2:
                                viewPager.setCurrentItem(2);
                                break;
                            case 3:
                                viewPager.setCurrentItem(3);
                                break;
                            case 4:
                                viewPager.setCurrentItem(4);
                                break;
                        }
                    }
                }));
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager both ways: swiping moves the highlight, and
        // tab clicks change the page.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only ll_back is registered with this listener in initView.
        if (v.getId() == R.id.ll_back) {
            ICTPApplication.getInstance().removeActivity(this);
        }
    }

    @Override
    public void onSelectPage(String position) {
        // Keywords map to fixed pages: go_study opens index 1 and go_select_course opens index 4;
        // any other string is ignored.
        switch (position) {
            case "go_study":
                viewPager.setCurrentItem(1);
                break;
            case "go_select_course":
                viewPager.setCurrentItem(4);
                break;
        }
    }
}
