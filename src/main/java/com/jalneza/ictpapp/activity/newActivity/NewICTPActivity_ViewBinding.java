/*
 * Binds the activity's views: looks up the tab layout, pager, title and back views by id under a
 * root view, stores them in the activity's fields and routes back clicks to viewOnclick. unbind
 * undoes this once and must run after the activity stops using those fields.
 */
package com.jalneza.ictpapp.activity.newActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customView.CustomViewpager;

public class NewICTPActivity_ViewBinding implements Unbinder {
  private NewICTPActivity target;

  private View llBackView;

  public NewICTPActivity_ViewBinding(NewICTPActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewICTPActivity_ViewBinding(final NewICTPActivity target, View source) {
    this.target = target;

    View view;
    target.ictp_tab_layout = Utils.findRequiredViewAsType(source, R.id.ictp_tab_layout, "field 'ictp_tab_layout'", TabLayout.class);
    target.ictp_view_pager = Utils.findRequiredViewAsType(source, R.id.ictp_view_pager, "field 'ictp_view_pager'", CustomViewpager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a second click arriving right after the first, so viewOnclick
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewICTPActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ictp_tab_layout = null;
    target.ictp_view_pager = null;
    target.tv_title = null;
    target.ll_back = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
