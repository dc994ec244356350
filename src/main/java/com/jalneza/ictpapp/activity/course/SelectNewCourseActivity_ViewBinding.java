/*
 * Connects SelectNewCourseActivity's annotated fields to views found under a layout root and
 * routes taps on iv_back to viewOnclick. unbind undoes both steps. Every lookup is required, so a
 * layout that lacks any of these ids fails at binding time rather than later.
 */
package com.jalneza.ictpapp.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SelectNewCourseActivity_ViewBinding implements Unbinder {
    private SelectNewCourseActivity target;

    /**
     * Holds the clickable view so that unbind can remove its listener after the target's fields
     * are already null.
     */
    private View view7f090176;

    public SelectNewCourseActivity_ViewBinding(SelectNewCourseActivity target) {
        // Without an explicit root, the activity's window decor view is searched, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SelectNewCourseActivity_ViewBinding(final SelectNewCourseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'viewOnclick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f090176 = view;
        // The debouncing listener drops repeat taps that come in quick succession, so one tap on
        // back calls viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_new_ictp = Utils.findRequiredViewAsType(source, R.id.rv_new_ictp, "field 'rv_new_ictp'", RecyclerView.class);
        target.rv_old_ictp = Utils.findRequiredViewAsType(source, R.id.rv_old_ictp, "field 'rv_old_ictp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectNewCourseActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.rv_new_ictp = null;
        target.rv_old_ictp = null;

        view7f090176.setOnClickListener(null);
        view7f090176 = null;
    }
}
