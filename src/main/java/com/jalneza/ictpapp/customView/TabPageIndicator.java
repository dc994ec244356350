/*
 * Tab strip for a ViewPager. setViewPager registers this view as a page-change listener and builds
 * one equal-width TextView per adapter page from getPageTitle. onPageScrolled stores the page and
 * the fraction being scrolled, and onDraw uses them to blend the underline between the current tab
 * and the next. onPageSelected recolors the titles and scrolls the strip to center the chosen tab.
 * currentPosition follows the finger while selectedPosition follows the chosen page, so mid-swipe
 * the underline and the highlighted title can differ. notifyDataSetChanged must only run after
 * setViewPager.
 */
package com.jalneza.ictpapp.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

// ViewPager顶部标签栏，标题来自adapter的getPageTitle，选中标签下画指示线
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public enum IndicatorMode {
        // 标签等分宽度，指示线不铺满标签（两侧留indicatorPadding），各标签指示线等长
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private IndicatorMode indicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    /**
     * Page the underline starts from; overwritten by every scroll callback.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward currentPosition + 1.
     */
    private float currentPositionOffset;
    /**
     * Page whose title gets textColorSelected.
     */
    private int selectedPosition;
    private int indicatorColor = 0xFF3F51B5;
    private int textColor = Color.GRAY;
    private int textColorSelected = Color.BLACK;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int dividerWidth;
    private int dividerPadding;
    private int indicatorPadding;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so the weighted tabs share the full
        // width when they fit.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the dividers and the underline would
        // never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        // At density 1.5, (int) 0.75 is 0, so max keeps the divider at least 1px; at density 3 it
        // is 1px.
        dividerWidth = Math.max(1, (int) (density / 2));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first means that calling setViewPager twice with the same pager does not
        // register this view twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab; call it again whenever the adapter's page count or titles change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // No callback fires for the pager's starting page, so the underline and the selected title
        // are synced to it here.
        currentPosition = viewPager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(15);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 splits the container equally among the tabs.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? textColorSelected : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Skips drawing in the layout preview, and also when there are no tab children to position
        // against.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerWidth);
        // Draws a divider at the right edge of every tab except the last, inset by dividerPadding
        // at the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Example: the current tab spans 0 to 200, the next spans 200 to 400, and the offset is
        // 0.25, so left becomes 50 and right becomes 250; indicatorPadding then insets both ends.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left + indicatorPadding, height - indicatorHeight, right - indicatorPadding, height, rectPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left page, so the offset measures progress toward
        // position + 1.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab: with left 600, width 200 and a strip width of 1000 it scrolls to
            // 200; negative targets for tabs near the start are clamped to 0 by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // At rest, snaps the underline exactly onto the current page and clears any leftover
        // fraction.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            currentPosition = viewPager.getCurrentItem();
            currentPositionOffset = 0f;
            invalidate();
        }
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        this.indicatorMode = indicatorMode;
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        // The color setters repaint the titles at once, while the other setters only invalidate
        // the drawing.
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }
}
