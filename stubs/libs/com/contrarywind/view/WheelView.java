// Stand-in for com.contrarywind's WheelView (Android-PickerView's wheel), written from the app's
// calls: a vertical list of the adapter's items with the chosen one in the middle between two lines.
// Dragging, flinging or tapping an item moves the wheel; where it stops is reported to the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop, minFling, maxFling;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float textSize;
    private float lineSpacing = 1.6f;
    // Scroll position in pixels: item i sits in the middle when offset == i * itemHeight().
    private float offset;
    private int current;
    private VelocityTracker tracker;
    private float downY, lastY;
    private boolean dragged;
    // Moves the wheel along the scroller's path each frame and settles it at the end.
    private final Runnable glide = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) return;
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) settle();
            else postOnAnimation(this);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(current);
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        setCurrentItem(current);
        requestLayout();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        setCurrentItem(current);
        requestLayout();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves the wheel without telling the listener. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        current = Math.max(0, Math.min(index, count() - 1));
        offset = current * itemHeight();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.max(1, Math.round(textSize * Math.max(1.2f, lineSpacing)));
    }

    private int indexAt(float position) {
        int i = Math.round(position / itemHeight());
        return cyclic ? Math.floorMod(i, Math.max(1, count())) : Math.max(0, Math.min(i, count() - 1));
    }

    private float clampOffset(float position) {
        return cyclic ? position : Math.max(0, Math.min(position, (count() - 1) * itemHeight()));
    }

    private int snap(float position) {
        return Math.round(clampOffset(position) / itemHeight()) * itemHeight();
    }

    private void settle() {
        int index = indexAt(offset);
        offset = index * itemHeight();
        invalidate();
        if (index != current) {
            current = index;
            // This stub calls the listener synchronously as soon as the wheel settles.
            // Android-PickerView's WheelView posts the call to run after a short delay.
            if (listener != null) listener.onItemSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + (int) textSize;
        int h = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        int ih = itemHeight();
        float cy = getHeight() / 2f, cx = getWidth() / 2f;
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, cy - ih / 2f, getWidth(), cy - ih / 2f, paint);
        canvas.drawLine(0, cy + ih / 2f, getWidth(), cy + ih / 2f, paint);
        if (n == 0) return;
        int centre = Math.round(offset / ih);
        int half = getHeight() / ih / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = centre - half; i <= centre + half; i++) {
            int index = cyclic ? Math.floorMod(i, n) : i;
            if (index < 0 || index >= n) continue;
            float y = cy + i * ih - offset;
            paint.setColor(i == centre ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(index)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                if (dragged) {
                    offset = clampOffset(offset - (event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged) {
                    // A tap picks the row under the finger.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        offset = snap(offset + event.getY() - getHeight() / 2f);
                    }
                    settle();
                } else {
                    tracker.computeCurrentVelocity(1000, maxFling);
                    float vy = tracker.getYVelocity();
                    if (Math.abs(vy) > minFling) {
                        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = cyclic ? Integer.MAX_VALUE / 2 : (count() - 1) * itemHeight();
                        scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                        scroller.setFinalY(snap(scroller.getFinalY()));
                    } else {
                        scroller.startScroll(0, (int) offset, 0, snap(offset) - (int) offset);
                    }
                    removeCallbacks(glide);
                    postOnAnimation(glide);
                }
                tracker.recycle();
                tracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
