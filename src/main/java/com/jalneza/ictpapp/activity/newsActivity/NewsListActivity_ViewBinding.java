/*
 * Binds the activity's views: finds the news list, title and back views by id under a root view,
 * stores them in the activity's fields and sends back clicks to viewOnclick; unbind clears them
 * again.
 */
package com.jalneza.ictpapp.activity.newsActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  private View llBackView;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView fails with the given description when the layout lacks ll_back, naming both
    // the field and the method that rely on it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news = null;
    target.tv_title = null;
    target.ll_back = null;

    // Removing the listener stops the back view from keeping this binding and its activity
    // reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
