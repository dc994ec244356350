/*
 * ListView that measures itself to the full height of all its rows, so that an enclosing
 * ScrollView does all the scrolling.
 */
package com.jalneza.ictpapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 嵌在ScrollView里的ListView，高度展开为全部条目
public class ScrollViewWithListView extends ListView {

    public ScrollViewWithListView(Context context) {
        super(context);
    }

    public ScrollViewWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit makes ListView add up every row's height; the size is
        // shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
