/*
 * Connects OrderCommendActivity's annotated fields to views found under a root view. Clicks on the
 * back row, the submit text and the anonymous row all go to the one viewOnclick method. Each
 * clickable view is also kept in its own field, so unbind can later detach its listener. unbind
 * nulls the activity's view fields, removes the three listeners, and may run only once.
 */
package com.jalneza.ictpapp.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

import per.wsj.library.AndRatingBar;

public class OrderCommendActivity_ViewBinding implements Unbinder {
  private OrderCommendActivity target;

  private View llBackView;

  private View tvSubmitCommendView;

  private View llAnonymousView;

  @UiThread
  public OrderCommendActivity_ViewBinding(OrderCommendActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommendActivity_ViewBinding(final OrderCommendActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener forwards the click to viewOnclick, which tells the three click
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.et_commend = Utils.findRequiredViewAsType(source, R.id.et_commend, "field 'et_commend'", EditText.class);
    // The rating bar is only found and cast here; its change listener is set in the activity's
    // initView.
    target.start_score1 = Utils.findRequiredViewAsType(source, R.id.start_score1, "field 'start_score1'", AndRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_commend, "field 'tv_submit_commend' and method 'viewOnclick'");
    target.tv_submit_commend = Utils.castView(view, R.id.tv_submit_commend, "field 'tv_submit_commend'", TextView.class);
    tvSubmitCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The same local view variable is reused for each clickable view, while the per-view fields
    // keep the references that unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_anonymous, "field 'll_anonymous' and method 'viewOnclick'");
    target.ll_anonymous = Utils.castView(view, R.id.ll_anonymous, "field 'll_anonymous'", LinearLayout.class);
    llAnonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The checkbox image gets no listener of its own; its toggling happens through clicks on
    // ll_anonymous.
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails at the check above instead of touching fields that
    // are already cleared.
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.iv_image = null;
    target.tv_course_title = null;
    target.et_commend = null;
    target.start_score1 = null;
    target.tv_submit_commend = null;
    target.ll_anonymous = null;
    target.iv_img1 = null;

    // The kept views still hold listeners that refer to the activity, so those listeners are
    // cleared along with the fields.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitCommendView.setOnClickListener(null);
    tvSubmitCommendView = null;
    llAnonymousView.setOnClickListener(null);
    llAnonymousView = null;
  }
}
