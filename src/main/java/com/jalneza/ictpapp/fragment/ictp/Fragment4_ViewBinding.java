/*
 * Binds Fragment4's single WebView in the ButterKnife style; unbind nulls it and throws if called
 * a second time.
 */
package com.jalneza.ictpapp.fragment.ictp;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class Fragment4_ViewBinding implements Unbinder {
  private Fragment4 target;

  @UiThread
  public Fragment4_ViewBinding(Fragment4 target, View source) {
    this.target = target;

    // Throws if wv_question is missing from the layout or is not a WebView.
    target.wv_question = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wv_question'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_question = null;
  }
}
