/*
 * Wires CoursePackageFragment to its layout. Four views are looked up by id and cast into fields.
 * The buy view is stored both in the fragment and in a private field, with a debounced listener
 * that forwards clicks to viewOnclick. unbind nulls all five fields and removes the listener; a
 * second call throws IllegalStateException.
 */
package com.jalneza.ictpapp.fragment.oldCourse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class CoursePackageFragment_ViewBinding implements Unbinder {
    private CoursePackageFragment target;
    private View tvBuyOldCoursePackageView;

    public CoursePackageFragment_ViewBinding(final CoursePackageFragment target, View source) {
        this.target = target;

        // Utils throws if an id is missing or the view has the wrong type, so the layout must
        // define all five ids.
        target.rv_oldCourse = Utils.findRequiredViewAsType(source, R.id.rv_oldCourse, "field 'rv_oldCourse'", RecyclerView.class);
        target.tv_hint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'tv_hint3'", TextView.class);
        target.tv_hint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tv_hint1'", TextView.class);
        target.tv_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tv_hint2'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_buy_old_coursepackage, "field 'tv_buy_old_coursepackage' and method 'viewOnclick'");
        target.tv_buy_old_coursepackage = Utils.castView(view, R.id.tv_buy_old_coursepackage, "field 'tv_buy_old_coursepackage'", TextView.class);
        tvBuyOldCoursePackageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CoursePackageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_oldCourse = null;
        target.tv_hint3 = null;
        target.tv_hint1 = null;
        target.tv_hint2 = null;
        target.tv_buy_old_coursepackage = null;

        // Removed through the private reference because the fragment field was nulled just above.
        tvBuyOldCoursePackageView.setOnClickListener(null);
        tvBuyOldCoursePackageView = null;
    }
}
