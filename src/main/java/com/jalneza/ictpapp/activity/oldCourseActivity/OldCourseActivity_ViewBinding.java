/*
 * Connects OldCourseActivity's annotated fields to views found under a root view, and sends
 * back-control clicks to viewOnclick. Each view must exist with the expected type, or the lookup
 * fails. unbind reverses the wiring and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.jalneza.ictpapp.activity.oldCourseActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customView.TabPageIndicator;

public class OldCourseActivity_ViewBinding implements Unbinder {
  private OldCourseActivity target;

  private View llBackView;

  @UiThread
  public OldCourseActivity_ViewBinding(OldCourseActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldCourseActivity_ViewBinding(final OldCourseActivity target, View source) {
    this.target = target;

    target.ti_old = Utils.findRequiredViewAsType(source, R.id.ti_old, "field 'ti_old'", TabPageIndicator.class);
    target.vp_old = Utils.findRequiredViewAsType(source, R.id.vp_old, "field 'vp_old'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The view is kept so that unbind can still detach its listener after the activity's field has
    // been cleared.
    llBackView = view;
    // The debouncing listener passes taps to doClick, which forwards the clicked view so
    // viewOnclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind fails at the check above instead of touching cleared
    // fields.
    this.target = null;

    target.ti_old = null;
    target.vp_old = null;
    target.tv_title = null;
    target.ll_back = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
