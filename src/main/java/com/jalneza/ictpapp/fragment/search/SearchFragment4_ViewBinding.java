/*
 * Attaches SearchFragment4's list and no-result text to the inflated layout and detaches them
 * later. The constructor finds each id in the source view, checks its type and assigns it to the
 * fragment. unbind nulls both fields and may run only once.
 */
package com.jalneza.ictpapp.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SearchFragment4_ViewBinding implements Unbinder {
  private SearchFragment4 target;

  public SearchFragment4_ViewBinding(SearchFragment4 target, View source) {
    this.target = target;

    // Throws at once if the layout has no such id or the view is not a RecyclerView.
    target.rv_4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv_4'", RecyclerView.class);
    target.tv_no_result4 = Utils.findRequiredViewAsType(source, R.id.tv_no_result4, "field 'tv_no_result4'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment4 target = this.target;
    // A second unbind reaches this with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_4 = null;
    target.tv_no_result4 = null;
  }
}
