/*
 * Binds Fragment3's views in the ButterKnife style. The constructor looks up the video player and
 * both phone TextViews in source and sends clicks on either TextView to viewOnclick. unbind nulls
 * the three fragment fields and removes both listeners. A second unbind throws.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.jalneza.ictpapp.R;

public class Fragment3_ViewBinding implements Unbinder {
  private Fragment3 target;

  /**
   * Both TextViews are also kept here, so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View tvTel1View;

  private View tvTel2View;

  @UiThread
  public Fragment3_ViewBinding(final Fragment3 target, View source) {
    this.target = target;

    // The player is only bound and has no click wiring; a missing id or a view of the wrong type
    // throws here.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video_study_model, "field 'myJzvdStd'", MyJzvdStd.class);
    // One local is reused for both TextViews; each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tel1, "field 'tv_tel1' and method 'viewOnclick'");
    target.tv_tel1 = Utils.castView(view, R.id.tv_tel1, "field 'tv_tel1'", TextView.class);
    tvTel1View = view;
    // Both TextViews get separate debouncing listeners that call the same method, and viewOnclick
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel2, "field 'tv_tel2' and method 'viewOnclick'");
    target.tv_tel2 = Utils.castView(view, R.id.tv_tel2, "field 'tv_tel2'", TextView.class);
    tvTel2View = view;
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
    Fragment3 target = this.target;
    // Clearing target first makes a repeated unbind throw on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
    target.tv_tel1 = null;
    target.tv_tel2 = null;

    // Listeners are removed so the views no longer reach the fragment through these anonymous
    // classes.
    tvTel1View.setOnClickListener(null);
    tvTel1View = null;
    tvTel2View.setOnClickListener(null);
    tvTel2View = null;
  }
}
