/*
 * Connects SubmitManuscriptActivity's annotated fields to views found in a layout and sends taps
 * on the back and submit views to viewOnclick. The constructor looks up each view by id, failing
 * if one is missing or has the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears the target's view fields and the listeners, and calling it
 * a second time throws.
 */
package com.jalneza.ictpapp.activity.exchangeForum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SubmitManuscriptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private SubmitManuscriptActivity target;

  private View ivBackView;

  private View tvSubmitForumView;

  public SubmitManuscriptActivity_ViewBinding(SubmitManuscriptActivity target) {
    // Without an explicit root view, the activity's decor view is searched, which covers its whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitManuscriptActivity_ViewBinding(final SubmitManuscriptActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'viewOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // A debounced listener drops a second tap that arrives before the first is handled;
    // viewOnclick then tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_select_img = Utils.findRequiredViewAsType(source, R.id.rv_select_img, "field 'rv_select_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_forum, "field 'tv_submit_forum' and method 'viewOnclick'");
    target.tv_submit_forum = Utils.castView(view, R.id.tv_submit_forum, "field 'tv_submit_forum'", TextView.class);
    tvSubmitForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitManuscriptActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.et_title = null;
    target.et_content = null;
    target.rv_select_img = null;
    target.tv_submit_forum = null;

    // The listeners are removed because the anonymous classes capture the activity, and leaving
    // them set would keep it reachable through these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitForumView.setOnClickListener(null);
    tvSubmitForumView = null;
  }
}
