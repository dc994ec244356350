/*
 * Connects ForumItemDetailsActivity's view fields to views looked up by id in a root view. It
 * sends clicks on the back icon, the like count and tv1 to the activity's viewOnclick. The
 * one-argument constructor uses the window's decor view as the root. Each lookup throws an
 * exception naming the field when a required view is missing or has the wrong type. unbind clears
 * every field and click listener and may run only once.
 */
package com.jalneza.ictpapp.activity.exchangeForum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customView.ScrollViewWithListView;

public class ForumItemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ForumItemDetailsActivity target;

  /**
   * Holds the back view so unbind can remove its click listener; the next two fields do the same
   * for the like count and tv1.
   */
  private View view7f090176;

  private View view7f0903bf;

  private View view7f090358;

  /**
   * Binds against the whole window, so the activity's content view must already be set.
   */
  public ForumItemDetailsActivity_ViewBinding(ForumItemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumItemDetailsActivity_ViewBinding(final ForumItemDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'viewOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090176 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach viewOnclick, so
    // one double tap cannot send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // iv_shared is bound to the view with id iv_send.
    target.iv_shared = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'iv_shared'", ImageView.class);
    target.tv_forum_title = Utils.findRequiredViewAsType(source, R.id.tv_forum_title, "field 'tv_forum_title'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_forum_content = Utils.findRequiredViewAsType(source, R.id.tv_forum_content, "field 'tv_forum_content'", TextView.class);
    target.lv_resource = Utils.findRequiredViewAsType(source, R.id.lv_resource, "field 'lv_resource'", ScrollViewWithListView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum_zan, "field 'tv_forum_zan' and method 'viewOnclick'");
    target.tv_forum_zan = Utils.castView(view, R.id.tv_forum_zan, "field 'tv_forum_zan'", TextView.class);
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'viewOnclick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tv_send_forum = Utils.findRequiredViewAsType(source, R.id.tv_send_forum, "field 'tv_send_forum'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumItemDetailsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.iv_shared = null;
    target.tv_forum_title = null;
    target.tv_collect = null;
    target.tv_answer = null;
    target.tv_send_time = null;
    target.tv_forum_content = null;
    target.lv_resource = null;
    target.tv_forum_zan = null;
    target.tv_comment_num = null;
    target.rv_comment = null;
    target.tv1 = null;
    target.tv_send_forum = null;

    // Listeners are removed so the views no longer hold a reference back to the activity after
    // unbinding.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
  }
}
