/*
 * Connects RegisterActivtiy's annotated fields to views found in a source view, and routes six
 * clickable views to the activity's viewOnclick method. The one-argument constructor uses the
 * window's decor view as the source. Each clickable view is kept in its own field so unbind can
 * detach its listener and drop the reference. unbind also nulls the activity's fields and may run
 * only once.
 */
package com.jalneza.ictpapp.activity.newActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class RegisterActivtiy_ViewBinding implements Unbinder {
  private RegisterActivtiy target;

  private View tvCountryView;
  private View btnRegisterView;
  private View ivBackView;
  private View tvYinsiView;
  private View tvYinsi1View;
  private View tvYinsi3View;

  public RegisterActivtiy_ViewBinding(RegisterActivtiy target) {
    // Passing the decor view means lookups search the whole window content, so binding must happen
    // after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivtiy_ViewBinding(final RegisterActivtiy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // method, so the failure points at the missing view.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'viewOnclick'");
    target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
    tvCountryView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a fast double tap reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The two edit fields are only bound and take no clicks, so no view field is kept for them.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'viewOnclick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'viewOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'viewOnclick'");
    target.tv_yinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi1, "field 'tv_yinsi1' and method 'viewOnclick'");
    target.tv_yinsi1 = Utils.castView(view, R.id.tv_yinsi1, "field 'tv_yinsi1'", TextView.class);
    tvYinsi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi3, "field 'tv_yinsi3' and method 'viewOnclick'");
    target.tv_yinsi3 = Utils.castView(view, R.id.tv_yinsi3, "field 'tv_yinsi3'", TextView.class);
    tvYinsi3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivtiy target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_country = null;
    target.et_username = null;
    target.et_password = null;
    target.btn_register = null;
    target.iv_back = null;
    target.tv_yinsi = null;
    target.tv_yinsi1 = null;
    target.tv_yinsi3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvYinsi1View.setOnClickListener(null);
    tvYinsi1View = null;
    tvYinsi3View.setOnClickListener(null);
    tvYinsi3View = null;
  }
}
