/*
 * Binds the fragment's one RecyclerView field to rv_oldCourse in the given root view. The lookup
 * throws if that id is missing or is not a RecyclerView. unbind clears the field and throws if
 * called a second time.
 */
package com.jalneza.ictpapp.fragment.oldCourse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SingleCourseFragment_ViewBinding implements Unbinder {
    private SingleCourseFragment target;

    public SingleCourseFragment_ViewBinding(SingleCourseFragment target, View source) {
        this.target = target;

        target.rv_oldCourse = Utils.findRequiredViewAsType(source, R.id.rv_oldCourse, "field 'rv_oldCourse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SingleCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_oldCourse = null;
    }
}
