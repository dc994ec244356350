/*
 * Binds rv_teacher and tv_no_result from the fragment's view onto TeacherFragment and clears them
 * again in unbind.
 */
package com.jalneza.ictpapp.fragment.CourseIntroduce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class TeacherFragment_ViewBinding implements Unbinder {
    private TeacherFragment target;

    public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so
        // layout changes surface here.
        target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
        target.tv_no_result = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_teacher = null;
        target.tv_no_result = null;
    }
}
