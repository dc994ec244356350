/*
 * Endless image carousel built on Gallery. start() takes either local drawable ids or image URLs,
 * builds an optional row of dot indicators and installs an adapter that reports Integer.MAX_VALUE
 * items when there are two or more images, mapping each position to an image by position %
 * getSize(). A main-thread Handler reposts switchRunnable to advance one item every switchTime ms;
 * touch, detach and attach stop or restart it. Selection moves the focused dot, and clicks reach
 * MyOnItemClickListener as the real image index. start() must be called first, since it sets the
 * context and the image sources.
 */
package com.jalneza.ictpapp.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

// 首页轮播图：自动切换、圆点指示、点击回调
public class MyAdGallery extends Gallery {

    private Context context;
    /**
     * Copied in start(), so later changes to the caller's list do not alter the images shown; only
     * read when adsId is null.
     */
    private List<String> uris = new ArrayList<>();
    /**
     * Takes precedence over uris whenever it is non-null, even if it is empty.
     */
    private int[] adsId;
    private int switchTime;
    private LinearLayout ovalLayout;
    private int focusedId;
    private int normalId;
    /**
     * Index of the dot currently drawn as focused, so selectOval knows which one to reset.
     */
    private int preSelImgIndex;
    private MyOnItemClickListener myOnItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after every step, so once posted it keeps running until removeCallbacks; with
     * fewer than two images it only reposts without moving.
     */
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            if (getSize() > 1) {
                setSelection(getSelectedItemPosition() + 1);
            }
            handler.postDelayed(this, switchTime);
        }
    };

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param uris       网络图片地址（adsId为null时使用）
     * @param adsId      本地图片资源，可为null
     * @param switchTime 自动切换间隔(ms)，0不自动切换
     * @param ovalLayout 圆点容器，可为null
     */
    public void start(Context context, List<String> uris, int[] adsId, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId) {
        this.context = context;
        this.uris = uris == null ? new ArrayList<String>() : new ArrayList<>(uris);
        this.adsId = adsId;
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        // Cancels any timer left over from an earlier start() before the sources change.
        stopTimer();
        initOvalLayout();
        setAdapter(new AdAdapter());
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the huge adapter position back to the real image index, which is also the
                // dot index.
                selectOval(position % getSize());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(position % getSize());
                }
            }
        });
        // Jumps near the middle of the range, rounded down to a multiple of the image count, so
        // the first image shows and there is room to scroll either way: with 4 images, middle is
        // 1073741823, 1073741823 % 4 = 3, so the selection is 1073741820, which is index 0.
        if (getSize() > 1) {
            int middle = Integer.MAX_VALUE / 2;
            setSelection(middle - middle % getSize());
        }
        startTimer();
    }

    private int getSize() {
        return adsId != null ? adsId.length : uris.size();
    }

    private void initOvalLayout() {
        if (ovalLayout == null) {
            return;
        }
        ovalLayout.removeAllViews();
        // 8dp in pixels; at density 2.0 the dots are 16px with 8px margins on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getSize(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dot.setLayoutParams(lp);
            dot.setImageResource(i == 0 ? focusedId : normalId);
            ovalLayout.addView(dot);
        }
        // The loop drew dot 0 as focused, so tracking starts there.
        preSelImgIndex = 0;
    }

    private void selectOval(int index) {
        // Does nothing when there is no dot row or when the row has fewer dots than the index
        // needs.
        if (ovalLayout == null || index >= ovalLayout.getChildCount() || preSelImgIndex >= ovalLayout.getChildCount()) {
            return;
        }
        ((ImageView) ovalLayout.getChildAt(preSelImgIndex)).setImageResource(normalId);
        ((ImageView) ovalLayout.getChildAt(index)).setImageResource(focusedId);
        preSelImgIndex = index;
    }

    public void startTimer() {
        handler.removeCallbacks(switchRunnable);
        // Removing first keeps at most one post pending; nothing is scheduled when auto-switching
        // is off or there is nothing to switch to.
        if (switchTime > 0 && getSize() > 1) {
            handler.postDelayed(switchRunnable, switchTime);
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(switchRunnable);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 每次只滑动一张
        if (e1 == null || e2 == null) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        // A drag to the right (e2 right of e1) becomes DPAD_LEFT, the previous image, and any
        // other drag becomes DPAD_RIGHT; going through onKeyDown moves exactly one item instead of
        // following the fling's momentum.
        int keyCode = e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pauses auto-switching while a finger is down and resumes it when the gesture ends or is
        // cancelled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // context is only set by start(), so attaching before start() schedules nothing.
        if (context != null) {
            startTimer();
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private class AdAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE items for two or more images to fake endless scrolling;
            // otherwise the real count of 0 or 1.
            return getSize() > 1 ? Integer.MAX_VALUE : getSize();
        }

        @Override
        public Object getItem(int position) {
            return position % getSize();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            int index = position % getSize();
            // Local resources come first; URLs load through Glide only when
            // ImageLoaderUtils.assertValidRequest(context) returns true, and otherwise a reused
            // view keeps its old image.
            if (adsId != null) {
                imageView.setImageResource(adsId[index]);
            } else if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).load(uris.get(index)).into(imageView);
            }
            return imageView;
        }
    }
}
