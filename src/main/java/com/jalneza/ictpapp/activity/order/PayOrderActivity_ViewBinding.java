/*
 * Wires the views of a PayOrderActivity layout into the activity's fields and routes their events
 * to its handlers. The constructor looks up each view by resource id in a source view, checks it
 * against the field's declared type and assigns it. Five of these views get a debounced click
 * listener that forwards to viewOnclick, and the two radio buttons get a checked-change listener
 * that forwards to viewOnCheckedChanged. Each view that got a listener is also kept in a private
 * field of this binding. unbind, which may run only once, clears every target field and then
 * detaches those listeners through the saved views.
 */
package com.jalneza.ictpapp.activity.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and a later unbind uses that
   * null to detect a repeated call.
   */
  private PayOrderActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners after the matching target
   * fields have already been nulled.
   */
  private View ivBackListenerView;

  private View rbPay1ListenerView;

  private View rbPay2ListenerView;

  private View tvGoPayListenerView;

  private View ivUploadListenerView;

  private View tvCloseOrderListenerView;

  private View tvUploadListenerView;

  /**
   * Binds against the window's decor view, so every id below is searched for in the activity's
   * whole window hierarchy.
   */
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is absent or the view has another type, so the layout
   * must contain all of these ids; the quoted text names the field, and the method where there is
   * one, for that error message.
   */
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    target.rv_order_course = Utils.findRequiredViewAsType(source, R.id.rv_order_course, "field 'rv_order_course'", RecyclerView.class);
    target.ll_pay_way = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'll_pay_way'", LinearLayout.class);
    target.tv_pay_hint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'tv_pay_hint'", TextView.class);
    target.ll_upload_image = Utils.findRequiredViewAsType(source, R.id.ll_upload_image, "field 'll_upload_image'", LinearLayout.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.ll_printscreen_upload = Utils.findRequiredViewAsType(source, R.id.ll_printscreen_upload, "field 'll_printscreen_upload'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One local is reused for every view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'viewOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackListenerView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a quick double tap on back or pay reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click listeners call the same viewOnclick and pass the clicked view, so the
        // handler can tell them apart.
        target.viewOnclick(p0);
      }
    });
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.sp_pay_type = Utils.findRequiredViewAsType(source, R.id.sp_pay_type, "field 'sp_pay_type'", Spinner.class);
    target.rg_pay_way = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rg_pay_way'", RadioGroup.class);
    // The radio buttons get a checked-change listener instead of a click listener; the cast to
    // CompoundButton is needed because setOnCheckedChangeListener is declared there.
    view = Utils.findRequiredView(source, R.id.rb_pay1, "field 'rb_pay1' and method 'viewOnCheckedChanged'");
    target.rb_pay1 = Utils.castView(view, R.id.rb_pay1, "field 'rb_pay1'", RadioButton.class);
    rbPay1ListenerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on both checking and unchecking, with p1 holding the new checked state.
        target.viewOnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay2, "field 'rb_pay2' and method 'viewOnCheckedChanged'");
    target.rb_pay2 = Utils.castView(view, R.id.rb_pay2, "field 'rb_pay2'", RadioButton.class);
    rbPay2ListenerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.viewOnCheckedChanged(p0, p1);
      }
    });
    target.tv_bankfee = Utils.findRequiredViewAsType(source, R.id.tv_bankfee, "field 'tv_bankfee'", TextView.class);
    target.ll_credit_pay_way = Utils.findRequiredViewAsType(source, R.id.ll_credit_pay_way, "field 'll_credit_pay_way'", LinearLayout.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'viewOnclick'");
    target.tv_go_pay = Utils.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    tvGoPayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'iv_upload' and method 'viewOnclick'");
    target.iv_upload = Utils.castView(view, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    ivUploadListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_order, "field 'tv_close_order' and method 'viewOnclick'");
    target.tv_close_order = Utils.castView(view, R.id.tv_close_order, "field 'tv_close_order'", TextView.class);
    tvCloseOrderListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tv_upload' and method 'viewOnclick'");
    target.tv_upload = Utils.castView(view, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    tvUploadListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // These last fields are bound with no listener, like the plain fields at the top.
    target.tv_pay_hint4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint4, "field 'tv_pay_hint4'", TextView.class);
    target.tv_pay_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint2, "field 'tv_pay_hint2'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding holds no reference to the
    // activity from here on.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view hierarchy.
    target.rv_order_course = null;
    target.ll_pay_way = null;
    target.tv_pay_hint = null;
    target.ll_upload_image = null;
    target.rl_pay = null;
    target.ll_printscreen_upload = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_order_num = null;
    target.sp_pay_type = null;
    target.rg_pay_way = null;
    target.rb_pay1 = null;
    target.rb_pay2 = null;
    target.tv_bankfee = null;
    target.ll_credit_pay_way = null;
    target.tv_all_price = null;
    target.tv_go_pay = null;
    target.iv_upload = null;
    target.tv_close_order = null;
    target.tv_upload = null;
    target.tv_pay_hint4 = null;
    target.tv_pay_hint2 = null;
    target.tv_text1 = null;

    // Listeners are removed through the saved views because target.iv_back and the others are
    // already null, and each listener holds the target.
    ivBackListenerView.setOnClickListener(null);
    ivBackListenerView = null;
    ((CompoundButton) rbPay1ListenerView).setOnCheckedChangeListener(null);
    rbPay1ListenerView = null;
    ((CompoundButton) rbPay2ListenerView).setOnCheckedChangeListener(null);
    rbPay2ListenerView = null;
    tvGoPayListenerView.setOnClickListener(null);
    tvGoPayListenerView = null;
    ivUploadListenerView.setOnClickListener(null);
    ivUploadListenerView = null;
    tvCloseOrderListenerView.setOnClickListener(null);
    tvCloseOrderListenerView = null;
    tvUploadListenerView.setOnClickListener(null);
    tvUploadListenerView = null;
  }
}
