/*
 * Feeds a MagicIndicator CommonNavigator with one colour-changing title per string in the given
 * array and a 30 dp line under the selected title. Each title view carries its index as its tag
 * and shares this adapter as its click listener. onClick then hands the tapped view to the
 * caller's setTitleOnclick callback, which can read the tag to learn which title was chosen.
 */
package com.jalneza.ictpapp.adapter.contactUs;

import android.content.Context;
import android.view.View;

import com.jalneza.ictpapp.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 导航栏适配器
 */
public class Indicator2Adapter extends CommonNavigatorAdapter implements View. OnClickListener {

    /**
     * Page labels, whose length is what getCount reports and which getTitleView indexes by
     * position.
     */
    private String[] title;
    private Context context;
    //定义一个自定义的接口对象
    private setTitleOnclick titleOnclick;

    public Indicator2Adapter(Context context, String[] title, setTitleOnclick titleOnclick) {
        this.context = context;
        this.title = title;
        this.titleOnclick = titleOnclick;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {

        // The badge wrapper holds the real title view so a badge can be attached later, and the
        // navigator places the wrapper itself.
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // Every title shares one listener, so the index stored here is the only way the callback
        // can tell titles apart.
        titleView.setTag(i);
        titleView.setNormalColor(context.getResources().getColor(R.color.c6));
        titleView.setSelectedColor(context.getResources().getColor(R.color.c1));
        titleView.setText(title[i]);
        titleView.setPadding(40,0,40,0);


        //当选择一个标题的时候
        titleView.setOnClickListener(this);

        badgePagerTitleView.setInnerPagerTitleView(titleView);

        return badgePagerTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line the fixed width set below rather than the width of the
        // title.
        pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        pagerIndicator.setColors(context.getResources().getColor(R.color.c20));
        // 30 dp is converted to pixels for the current screen density.
        pagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));

        return pagerIndicator;
    }

    @Override
    public  void onClick(View v){
        // Forwards every title click to the callback given to the constructor.
        titleOnclick.tOnclick(v);
    }

    public interface setTitleOnclick {
        void tOnclick(View view);
    }
}
