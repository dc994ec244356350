/*
 * Connects NewsDetailsActivity's annotated view fields to the views found by id, and routes clicks
 * on the back and favorite views to its viewOnclick. unbind later undoes all of this. The lookups
 * are required, so a missing id fails with the field description passed in.
 */
package com.jalneza.ictpapp.activity.newsActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  private View llBackView;

  private View ivCollectView;

  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.wv_news = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'wv_news'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener drops a click that arrives right after another, so a double tap does
    // not call viewOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'viewOnclick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_news = null;
    target.ll_back = null;
    target.tv_title = null;
    target.iv_collect = null;

    // Listeners are removed through the kept view references, so the views no longer call back
    // into the cleared activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
  }
}
