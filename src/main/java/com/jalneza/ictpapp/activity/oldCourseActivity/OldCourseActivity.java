/*
 * Shows a screen of swipeable pages, supplied by OldCourseFragmentPageAdapter, under a tab strip
 * that follows the pager, with a title from string resources and a back control that closes the
 * screen. In initView the adapter is attached to the pager first, then the indicator is linked to
 * that pager and styled.
 */
package com.jalneza.ictpapp.activity.oldCourseActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.newAdapter.home.OldCourseFragmentPageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.TabPageIndicator;

public class OldCourseActivity extends BaseActivity {


    @BindView(R.id.ti_old)
    TabPageIndicator ti_old;
    @BindView(R.id.vp_old)
    ViewPager vp_old;
    private OldCourseFragmentPageAdapter oldCourseFragmentPageAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_course;
    }


    @Override
    protected void initView() {
        super.initView();
        // The adapter gets this activity and its support fragment manager, which holds the
        // fragments shown as pages.
        oldCourseFragmentPageAdapter=new OldCourseFragmentPageAdapter(this,getSupportFragmentManager());
        vp_old.setAdapter(oldCourseFragmentPageAdapter);
        // Linked only after the adapter is set, so the indicator is bound to a pager that already
        // has its pages.
        ti_old.setViewPager(vp_old);
        // Styling runs once the indicator is linked: c3 colours the selected tab text and the
        // indicator line, and c1 colours the other tabs.
        setTabPagerIndicator();
        tv_title.setText(this.getResources().getString(R.string.order_tv51));

    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * 初始化设置顶部分类导航栏
     */
    private void setTabPagerIndicator() {
        ti_old.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        ti_old.setDividerPadding(5);
        ti_old.setIndicatorColor(this.getResources().getColor(R.color.c3));
        ti_old.setTextColorSelected(this.getResources().getColor(R.color.c3));
        ti_old.setTextColor(this.getResources().getColor(R.color.c1));
    }

    /**
     * Only the back control is handled here, and finishing simply ends this screen.
     */
    @OnClick({R.id.ll_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
