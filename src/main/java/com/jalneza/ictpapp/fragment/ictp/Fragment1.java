/*
 * Shows course introduction pages in a swipeable pager with a styled tab strip above it. initView
 * gives the ViewPager its adapter, links the TabPageIndicator to that pager, and then sets the
 * indicator's mode, padding and colours. The adapter uses the child fragment manager, so its pages
 * live and die with this fragment. The bound views must be present when initView runs, because it
 * calls them directly.
 */
package com.jalneza.ictpapp.fragment.ictp;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.home.CourseIntroducePageAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.customView.TabPageIndicator;

public class Fragment1 extends BaseImmersionFragment {
    @BindView(R.id.view_pager2)
    public ViewPager mViewPager;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    private CourseIntroducePageAdapter courseIntroducePageAdapter;

    private String[] title;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the layout's status_bar_view as the status bar spacer, with dark status bar text
        // and a white navigation bar; the same chain appears in the other fragments here.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The pages are nested in this fragment, so they belong to its child fragment manager.
        courseIntroducePageAdapter = new CourseIntroducePageAdapter(getContext(), getChildFragmentManager());
        // The pager gets its adapter before the indicator is linked to it, so the indicator is
        // attached to a pager that already has pages.
        mViewPager.setAdapter(courseIntroducePageAdapter);
        indicator.setViewPager(mViewPager);
        setTabPagerIndicator();
    }

    private void setTabPagerIndicator(){
        // Styling only: the mode and padding values are passed as they are to the custom
        // indicator, and the three colours are read from resources each time this runs.
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerPadding(10);
        indicator.setIndicatorPadding(35);
        indicator.setIndicatorColor(getResources().getColor(R.color.c20));
        indicator.setTextColorSelected(getResources().getColor(R.color.c1));
        indicator.setTextColor(getResources().getColor(R.color.c6));
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain view_pager2, indicator and status_bar_view, which the binding
        // and the immersion bar look up by id.
        return R.layout.ictp_fragment1;
    }

}
