/*
 * Assigns SearchResultActivity's six annotated fields from a root view. The back view, the search
 * field and the result container each get a debouncing click listener that calls viewOnclick,
 * while the other three views are only assigned. unbind clears the activity's fields and the three
 * listeners, and throws if it is called again.
 */
package com.jalneza.ictpapp.activity.newActivity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View llBackView;

  private View etKeyView;

  private View llSearchResultView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The one-argument form searches the activity's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // tv_search is looked up but gets no listener, since the activity's click annotation lists
    // only ll_search_result, ll_back and et_key.
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
    target.view_pager3 = Utils.findRequiredViewAsType(source, R.id.view_pager3, "field 'view_pager3'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.et_key, "field 'et_key' and method 'viewOnclick'");
    target.et_key = Utils.castView(view, R.id.et_key, "field 'et_key'", EditText.class);
    etKeyView = view;
    // This listener is what receives taps on the non-focusable search field and sends them to
    // viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_result, "field 'll_search_result' and method 'viewOnclick'");
    target.ll_search_result = Utils.castView(view, R.id.ll_search_result, "field 'll_search_result'", LinearLayout.class);
    llSearchResultView = view;
    // The container's clicks also go to viewOnclick, where its id is compared against the switch
    // cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A null target means the bindings were already cleared, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_search = null;
    target.magic_indicator3 = null;
    target.view_pager3 = null;
    target.et_key = null;
    target.ll_search_result = null;

    // Each listener is removed before its view reference is dropped, so no view keeps the activity
    // reachable through its click handler.
    llBackView.setOnClickListener(null);
    llBackView = null;
    etKeyView.setOnClickListener(null);
    etKeyView = null;
    llSearchResultView.setOnClickListener(null);
    llSearchResultView = null;
  }
}
