/*
 * Attaches SearchFragment1's result list and no-result text to the inflated layout and detaches
 * them later. The constructor looks up each id in the source view, checks its type and stores it
 * on the fragment. unbind clears those fields and may run only once per binding.
 */
package com.jalneza.ictpapp.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SearchFragment1_ViewBinding implements Unbinder {
  private SearchFragment1 target;

  public SearchFragment1_ViewBinding(SearchFragment1 target, View source) {
    this.target = target;

    // Fails right away if the layout lacks this id or holds a different view type.
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    target.tv_no_result1 = Utils.findRequiredViewAsType(source, R.id.tv_no_result1, "field 'tv_no_result1'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment1 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_1 = null;
    target.tv_no_result1 = null;
  }
}
