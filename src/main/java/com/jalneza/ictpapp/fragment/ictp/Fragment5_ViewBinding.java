/*
 * Binds Fragment5's five step rows in the ButterKnife style. The constructor finds each
 * LinearLayout in source, stores it in the matching fragment field, and gives it a debouncing
 * listener that calls viewOnclick. The binding also keeps each view in a private field of the same
 * name. unbind nulls the fragment fields first, then removes each listener through those private
 * copies. Calling unbind a second time throws.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class Fragment5_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; it is what marks the binding as
   * still active.
   */
  private Fragment5 target;

  /**
   * These mirror the fragment's fields so the listeners can be removed after target's own fields
   * are gone; they are typed View because only setOnClickListener is needed.
   */
  private View ll_process1;

  private View ll_process2;

  private View ll_process3;

  private View ll_process4;

  private View ll_process5;

  @UiThread
  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    // One local is reused for all five lookups; each value is saved to its field before the next
    // lookup replaces it.
    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // LinearLayout, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.ll_process1, "field 'll_process1' and method 'viewOnclick'");
    target.ll_process1 = Utils.castView(view, R.id.ll_process1, "field 'll_process1'", LinearLayout.class);
    ll_process1 = view;
    // The five listeners are separate instances that all call viewOnclick, which tells the rows
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_process2, "field 'll_process2' and method 'viewOnclick'");
    target.ll_process2 = Utils.castView(view, R.id.ll_process2, "field 'll_process2'", LinearLayout.class);
    ll_process2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_process3, "field 'll_process3' and method 'viewOnclick'");
    target.ll_process3 = Utils.castView(view, R.id.ll_process3, "field 'll_process3'", LinearLayout.class);
    ll_process3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_process4, "field 'll_process4' and method 'viewOnclick'");
    target.ll_process4 = Utils.castView(view, R.id.ll_process4, "field 'll_process4'", LinearLayout.class);
    ll_process4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_process5, "field 'll_process5' and method 'viewOnclick'");
    target.ll_process5 = Utils.castView(view, R.id.ll_process5, "field 'll_process5'", LinearLayout.class);
    ll_process5 = view;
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
    Fragment5 target = this.target;
    // A repeated unbind hits this check, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so it holds no views after unbinding.
    target.ll_process1 = null;
    target.ll_process2 = null;
    target.ll_process3 = null;
    target.ll_process4 = null;
    target.ll_process5 = null;

    // Listeners are detached through the saved copies; the fragment's fields cannot be used here
    // because they were just nulled.
    ll_process1.setOnClickListener(null);
    ll_process1 = null;
    ll_process2.setOnClickListener(null);
    ll_process2 = null;
    ll_process3.setOnClickListener(null);
    ll_process3 = null;
    ll_process4.setOnClickListener(null);
    ll_process4 = null;
    ll_process5.setOnClickListener(null);
    ll_process5 = null;
  }
}
