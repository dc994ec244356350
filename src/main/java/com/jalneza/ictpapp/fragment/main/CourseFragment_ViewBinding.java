/*
 * Connects a CourseFragment to its inflated layout for Butter Knife. The constructor looks up each
 * id in source, stores the typed view in the fragment's field, and gives the five tabs and tv_go
 * debounced listeners that call back into the fragment. The tabs call viewOnclick and tv_go calls
 * viewOnClick. The clickable views are also kept here so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.jalneza.ictpapp.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private CourseFragment target;

  /**
   * Each clickable view is held here as well as in the fragment field, so its listener can still
   * be removed after unbind has nulled that field.
   */
  private View viewLlCourse1;

  private View viewLlCourse2;

  private View viewLlCourse3;

  private View viewLlCourse4;

  private View viewLlCourse5;

  private View viewTvGo;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and the description names the field and
    // method in the error. A layout missing ll_course1 therefore fails at bind time, not on the
    // first click.
    view = Utils.findRequiredView(source, R.id.ll_course1, "field 'll_course1' and method 'viewOnclick'");
    // castView throws if the view found is not a LinearLayout.
    target.ll_course1 = Utils.castView(view, R.id.ll_course1, "field 'll_course1'", LinearLayout.class);
    viewLlCourse1 = view;
    // DebouncingOnClickListener drops a repeat click that lands before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course2, "field 'll_course2' and method 'viewOnclick'");
    target.ll_course2 = Utils.castView(view, R.id.ll_course2, "field 'll_course2'", LinearLayout.class);
    viewLlCourse2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course3, "field 'll_course3' and method 'viewOnclick'");
    target.ll_course3 = Utils.castView(view, R.id.ll_course3, "field 'll_course3'", LinearLayout.class);
    viewLlCourse3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course4, "field 'll_course4' and method 'viewOnclick'");
    target.ll_course4 = Utils.castView(view, R.id.ll_course4, "field 'll_course4'", LinearLayout.class);
    viewLlCourse4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course5, "field 'll_course5' and method 'viewOnclick'");
    target.ll_course5 = Utils.castView(view, R.id.ll_course5, "field 'll_course5'", LinearLayout.class);
    viewLlCourse5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.iv_course1 = Utils.findRequiredViewAsType(source, R.id.iv_course1, "field 'iv_course1'", ImageView.class);
    target.iv_course2 = Utils.findRequiredViewAsType(source, R.id.iv_course2, "field 'iv_course2'", ImageView.class);
    target.iv_course3 = Utils.findRequiredViewAsType(source, R.id.iv_course3, "field 'iv_course3'", ImageView.class);
    target.iv_course4 = Utils.findRequiredViewAsType(source, R.id.iv_course4, "field 'iv_course4'", ImageView.class);
    target.iv_course5 = Utils.findRequiredViewAsType(source, R.id.iv_course5, "field 'iv_course5'", ImageView.class);
    target.ll_notStudy = Utils.findRequiredViewAsType(source, R.id.ll_notStudy, "field 'll_notStudy'", LinearLayout.class);
    target.tv_study_hint = Utils.findRequiredViewAsType(source, R.id.tv_study_hint, "field 'tv_study_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'viewOnClick'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the fragment that uses these fields sees null.
    target.ll_course1 = null;
    target.ll_course2 = null;
    target.ll_course3 = null;
    target.ll_course4 = null;
    target.ll_course5 = null;
    target.rv_course = null;
    target.iv_course1 = null;
    target.iv_course2 = null;
    target.iv_course3 = null;
    target.iv_course4 = null;
    target.iv_course5 = null;
    target.ll_notStudy = null;
    target.tv_study_hint = null;
    target.tv_go = null;

    // The saved views are used because the fragment fields were just nulled. Removing the
    // listeners also drops their reference to the fragment.
    viewLlCourse1.setOnClickListener(null);
    viewLlCourse1 = null;
    viewLlCourse2.setOnClickListener(null);
    viewLlCourse2 = null;
    viewLlCourse3.setOnClickListener(null);
    viewLlCourse3 = null;
    viewLlCourse4.setOnClickListener(null);
    viewLlCourse4 = null;
    viewLlCourse5.setOnClickListener(null);
    viewLlCourse5 = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
