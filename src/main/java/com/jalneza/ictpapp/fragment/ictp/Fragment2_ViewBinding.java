/*
 * Binds Fragment2's views in the ButterKnife style. The constructor finds rv_time and btn_signup
 * in source, stores them in the fragment's fields, and routes button clicks to viewOnclick. unbind
 * clears those fields and the click listener, and it may run only once.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class Fragment2_ViewBinding implements Unbinder {
  private Fragment2 target;

  /**
   * The button is kept here as well, so unbind can still remove its listener after the fragment's
   * field has been cleared.
   */
  private View btn_signup;

  @UiThread
  public Fragment2_ViewBinding(final Fragment2 target, View source) {
    this.target = target;

    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    View view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btn_signup' and method 'viewOnclick'");
    target.btn_signup = Utils.castView(view, R.id.btn_signup, "field 'btn_signup'", Button.class);
    btn_signup = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so one tap starts one activity.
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
    Fragment2 target = this.target;
    // A second unbind fails fast instead of clearing fields that belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_time = null;
    target.btn_signup = null;

    btn_signup.setOnClickListener(null);
    btn_signup = null;
  }
}
