/*
 * Generated ButterKnife binder for InterlocutionFragment: it looks up tv_title, rv_questions and
 * tv_no_result in the inflated view and routes debounced taps on tv_ask to viewOnclick. unbind
 * nulls the three fields, detaches the click listener and releases the target. It may run once per
 * binding.
 */
package com.jalneza.ictpapp.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class InterlocutionFragment_ViewBinding implements Unbinder {
  private InterlocutionFragment target;

  private View viewTvAsk;

  public InterlocutionFragment_ViewBinding(final InterlocutionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_questions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rv_questions'", RecyclerView.class);
    target.tv_no_result = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask, "method 'viewOnclick'");
    viewTvAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterlocutionFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_questions = null;
    target.tv_no_result = null;

    viewTvAsk.setOnClickListener(null);
    viewTvAsk = null;
  }
}
