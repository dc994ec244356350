/*
 * Wires QuestionDetailsActivity's annotated fields and click handler to views under a given root.
 * Each field is found by id and cast to its declared type, and the four clickable views get a
 * debouncing listener that forwards to viewOnlClick. The clickable views are also kept here so
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.jalneza.ictpapp.activity.questionsAndAnswers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null once unbind runs, which is how a second unbind is
   * detected.
   */
  private QuestionDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewTvCollect;

  private View viewTvQuestionZan;

  private View viewLlBack;

  private View viewTv1;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    // A clickable view is found first and then cast, so the same reference serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'viewOnlClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    viewTvCollect = view;
    // The debouncing listener drops rapid repeat clicks, then passes the tapped view to
    // viewOnlClick, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnlClick(p0);
      }
    });
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_question_zan, "field 'tv_question_zan' and method 'viewOnlClick'");
    target.tv_question_zan = Utils.castView(view, R.id.tv_question_zan, "field 'tv_question_zan'", TextView.class);
    viewTvQuestionZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnlClick(p0);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnlClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'viewOnlClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnlClick(p0);
      }
    });
    // view_1 is bound as a plain View, so no cast is needed.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
  }

  @Override
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question_title = null;
    target.tv_collect = null;
    target.tv_answer = null;
    target.tv_send_time = null;
    target.tv_question_content = null;
    target.rv_img = null;
    target.tv_question_zan = null;
    target.tv_comment_num = null;
    target.rv_comment = null;
    target.ll_back = null;
    target.tv1 = null;
    target.view_1 = null;

    // Listeners are removed so the views no longer reach the activity through these callbacks.
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvQuestionZan.setOnClickListener(null);
    viewTvQuestionZan = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
  }
}
