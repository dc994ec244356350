/*
 * Attaches SearchFragment3's news list and no-result text to the inflated layout and clears them
 * later. The constructor looks each id up in the source view with a type check and writes it to
 * the fragment. unbind nulls the fields and may be called once.
 */
package com.jalneza.ictpapp.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SearchFragment3_ViewBinding implements Unbinder {
  private SearchFragment3 target;

  public SearchFragment3_ViewBinding(SearchFragment3 target, View source) {
    this.target = target;

    // Lookup fails immediately if the id is absent or the view type differs.
    target.tv_no_result3 = Utils.findRequiredViewAsType(source, R.id.tv_no_result3, "field 'tv_no_result3'", TextView.class);
    target.rv_3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv_3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment3 target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_result3 = null;
    target.rv_3 = null;
  }
}
