/*
 * Binds the ViewPager from view_pager2 and the TabPageIndicator from indicator onto Fragment1, and
 * clears both in unbind.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customView.TabPageIndicator;

public class Fragment1_ViewBinding implements Unbinder {
  private Fragment1 target;

  @UiThread
  public Fragment1_ViewBinding(Fragment1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so both views must
    // exist in the layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment1 target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.indicator = null;
  }
}
