/*
 * Builds a vertical LinearLayout with a RecyclerView filling the free height and a footer TextView
 * below it. A scroll listener starts load-more when a downward scroll reaches the end. A touch
 * listener starts refresh after a long enough downward drag at the top. Both paths share the
 * isLoading flag, so only one request runs at a time, and only setPullLoadMoreCompleted clears it;
 * the owner must call it after each onRefresh or onLoadMore, or neither fires again. Call
 * setLinearLayout or setGridLayout before items can show.
 */
package com.jalneza.ictpapp.PulltorefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with load-more at the bottom (footer text while loading) and, when enabled,
 * pull-down refresh at the top.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private TextView mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean pullRefreshEnable = true;
    private boolean isLoading;
    /**
     * -1 means no ACTION_DOWN has been seen since the last ACTION_UP; the refresh check requires
     * it to be at least 0.
     */
    private float downY = -1;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Height 0 with weight 1 gives the list all the height left after the footer's
        // wrap-content height.
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        // 10dp in pixels; at density 2.0 this is 20 px above and below the footer text.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to scrolling toward the end, and canScrollVertically(1) being
                // false means the last row is reached; a list too short to scroll reports no
                // positive dy, so it does not load more from here.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 在顶部下拉超过80dp刷新
                        float pull = event.getY() - downY;
                        // canScrollVertically(-1) being false means the list sits at its top; at
                        // density 3.0 the finger must move down more than 240 px between down and
                        // up. Refresh leaves the footer hidden.
                        if (pullRefreshEnable && !isLoading && downY >= 0 && !mRecyclerView.canScrollVertically(-1)
                                && pull > 80 * getResources().getDisplayMetrics().density && mPullLoadMoreListener != null) {
                            isLoading = true;
                            mPullLoadMoreListener.onRefresh();
                        }
                        downY = -1;
                        break;
                }
                // Returning false lets the RecyclerView still handle the touch, so normal
                // scrolling keeps working.
                return false;
            }
        });
    }

    private void loadMore() {
        if (isLoading || mPullLoadMoreListener == null) {
            return;
        }
        isLoading = true;
        mFooterView.setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setFooterViewText(CharSequence text) {
        mFooterView.setText(text);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setPullLoadMoreCompleted() {
        isLoading = false;
        mFooterView.setVisibility(GONE);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.mPullLoadMoreListener = listener;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
