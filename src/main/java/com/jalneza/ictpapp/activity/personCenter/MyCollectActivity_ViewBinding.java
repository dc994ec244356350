/*
 * Connects MyCollectActivity's annotated view fields to the views in its layout and attaches click
 * listeners for the back row and the three tab labels. The constructor finds each id in a source
 * view, checks its type and assigns it to the activity. The four clickable views forward debounced
 * clicks to viewOnclick and are also kept in private fields. unbind, which is allowed once, nulls
 * the activity's fields and then removes those listeners.
 */
package com.jalneza.ictpapp.activity.personCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees the null and throws.
   */
  private MyCollectActivity target;

  /**
   * These four views are held only so that unbind can detach their click listeners once the
   * activity fields are cleared.
   */
  private View llBackListenerView;

  private View tvOneListenerView;

  private View tvTwoListenerView;

  private View tvThreeListenerView;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view is used as the search root, so each id below can be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing; the quoted text names the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackListenerView = view;
    // Debounced, so rapid repeat taps on back or a tab reach viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners share viewOnclick, which switches on the clicked view's id.
        target.viewOnclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'viewOnclick'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    tvOneListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'viewOnclick'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    tvTwoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'viewOnclick'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    tvThreeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The lists and the hint get no listener; MyCollectActivity changes them only through their
    // fields.
    target.rv_collect_two = Utils.findRequiredViewAsType(source, R.id.rv_collect_two, "field 'rv_collect_two'", RecyclerView.class);
    target.rv_collect_one = Utils.findRequiredViewAsType(source, R.id.rv_collect_one, "field 'rv_collect_one'", RecyclerView.class);
    target.rv_collect_three = Utils.findRequiredViewAsType(source, R.id.rv_collect_three, "field 'rv_collect_three'", RecyclerView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbind.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.rv_collect_two = null;
    target.rv_collect_one = null;
    target.rv_collect_three = null;
    target.tv_hint = null;

    // Done through the saved views because target.ll_back and the tab fields are already null
    // here.
    llBackListenerView.setOnClickListener(null);
    llBackListenerView = null;
    tvOneListenerView.setOnClickListener(null);
    tvOneListenerView = null;
    tvTwoListenerView.setOnClickListener(null);
    tvTwoListenerView = null;
    tvThreeListenerView.setOnClickListener(null);
    tvThreeListenerView = null;
  }
}
