/*
 * Binds SituationFragment's tv_1 to the view with that id in source and clears it on unbind; a
 * missing or non-TextView view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.jalneza.ictpapp.fragment.CourseIntroduce;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SituationFragment_ViewBinding implements Unbinder {
    private SituationFragment target;

    public SituationFragment_ViewBinding(SituationFragment target, View source) {
        this.target = target;

        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    }

    @Override
    public void unbind() {
        SituationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
    }
}
