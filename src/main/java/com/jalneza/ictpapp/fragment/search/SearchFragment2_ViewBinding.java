/*
 * Attaches SearchFragment2's course list and no-result text to the inflated layout and releases
 * them later. The constructor finds each id in the source view, checks its type and assigns it to
 * the fragment's field. unbind nulls those fields and is allowed only once.
 */
package com.jalneza.ictpapp.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SearchFragment2_ViewBinding implements Unbinder {
  private SearchFragment2 target;

  public SearchFragment2_ViewBinding(SearchFragment2 target, View source) {
    this.target = target;

    // Throws right away if the id is missing from the layout or is not a RecyclerView.
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
    target.tv_no_result2 = Utils.findRequiredViewAsType(source, R.id.tv_no_result2, "field 'tv_no_result2'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment2 target = this.target;
    // Calling unbind twice reaches this with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_2 = null;
    target.tv_no_result2 = null;
  }
}
