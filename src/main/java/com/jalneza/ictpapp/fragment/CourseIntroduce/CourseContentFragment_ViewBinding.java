/*
 * Connects CourseContentFragment's annotated fields to views in a given layout and later clears
 * them. The constructor looks up each id in source and assigns the matching field; unbind sets
 * every one of them back to null, so the fragment no longer holds its views.
 */
package com.jalneza.ictpapp.fragment.CourseIntroduce;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class CourseContentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; null after unbind, which is how a second unbind is
     * detected.
     */
    private CourseContentFragment target;

    public CourseContentFragment_ViewBinding(CourseContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or its view is of another
        // class, and the quoted field name goes into that error message.
        target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
        target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
        // These four are kept as plain View, so no type check applies to them.
        target.view_packageA1 = Utils.findRequiredView(source, R.id.view_packageA1, "field 'view_packageA1'");
        target.view_packageA2 = Utils.findRequiredView(source, R.id.view_packageA2, "field 'view_packageA2'");
        target.view_packageB1 = Utils.findRequiredView(source, R.id.view_packageB1, "field 'view_packageB1'");
        target.view_packageB2 = Utils.findRequiredView(source, R.id.view_packageB2, "field 'view_packageB2'");
        target.tv_package1 = Utils.findRequiredViewAsType(source, R.id.tv_package1, "field 'tv_package1'", TextView.class);
        target.tv_package2 = Utils.findRequiredViewAsType(source, R.id.tv_package2, "field 'tv_package2'", TextView.class);
        target.tv_look_certificate = Utils.findRequiredViewAsType(source, R.id.tv_look_certificate, "field 'tv_look_certificate'", TextView.class);
        target.btn_enquire = Utils.findRequiredViewAsType(source, R.id.btn_enquire, "field 'btn_enquire'", Button.class);
    }

    @Override
    public void unbind() {
        CourseContentFragment target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_1 = null;
        target.rv_2 = null;
        target.view_packageA1 = null;
        target.view_packageA2 = null;
        target.view_packageB1 = null;
        target.view_packageB2 = null;
        target.tv_package1 = null;
        target.tv_package2 = null;
        target.tv_look_certificate = null;
        target.btn_enquire = null;
    }
}
