/*
 * Binds the views of an order comment list screen to its activity's fields and wires up click
 * handling, in the manner of ButterKnife's generated bindings. The constructor looks up each
 * required view in the source tree and assigns it to the activity. It routes clicks on the back
 * and submit views to the activity's viewOnclick. unbind reverses all of this and may be called
 * only once.
 */
package com.jalneza.ictpapp.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class OrderCommendListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private OrderCommendListActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been set to
   * null.
   */
  private View llBackView;

  private View tvSubmitCommentListView;

  public OrderCommendListActivity_ViewBinding(OrderCommendListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommendListActivity_ViewBinding(final OrderCommendListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Goes through a debouncing listener, which drops a click that follows another too closely;
    // the clicked view is passed on so one handler can serve both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.rv_commend = Utils.findRequiredViewAsType(source, R.id.rv_commend, "field 'rv_commend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_comment_list, "field 'tv_submit_comment_list' and method 'viewOnclick'");
    target.tv_submit_comment_list = Utils.castView(view, R.id.tv_submit_comment_list, "field 'tv_submit_comment_list'", TextView.class);
    tvSubmitCommentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommendListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.rv_commend = null;
    target.tv_submit_comment_list = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitCommentListView.setOnClickListener(null);
    tvSubmitCommentListView = null;
  }
}
