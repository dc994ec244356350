/*
 * Connects SendQuestionActivity to its layout: the constructor finds each required view under
 * source, stores it in the activity's fields, and attaches click listeners on the back and send
 * icons that call the activity's onClick. The one-argument constructor uses the window's decor
 * view as source. unbind clears those fields and listeners and can run only once.
 */
package com.jalneza.ictpapp.activity.questionsAndAnswers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this is how a second unbind is detected.
   */
  private SendQuestionActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View ivBackView;

  private View ivSendView;

  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on send starts
    // only one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onClick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_question_title = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'et_question_title'", EditText.class);
    target.et_question_content = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'et_question_content'", EditText.class);
    target.rv_select_img = Utils.findRequiredViewAsType(source, R.id.rv_select_img, "field 'rv_select_img'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendQuestionActivity target = this.target;
    // A second unbind throws instead of clearing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_send = null;
    target.et_question_title = null;
    target.et_question_content = null;
    target.rv_select_img = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
