/*
 * Connects ExchangeForumActivity's five annotated fields to views under a layout root. It routes
 * taps on iv_back and tv_send_forum to the same viewOnclick method, which tells the two apart by
 * view id. Every lookup is required, so a missing id fails during binding. unbind clears the
 * fields and both click listeners, and it may be called only once.
 */
package com.jalneza.ictpapp.activity.exchangeForum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class ExchangeForumActivity_ViewBinding implements Unbinder {
    private ExchangeForumActivity target;

    /**
     * Kept so unbind can detach the back button's listener without going through target.iv_back,
     * which it has already set to null.
     */
    private View view7f090176;
    /**
     * Kept so unbind can detach the send button's listener in the same way.
     */
    private View view7f090418;

    public ExchangeForumActivity_ViewBinding(ExchangeForumActivity target) {
        // Uses the activity's window decor view as the search root, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeForumActivity_ViewBinding(final ExchangeForumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'viewOnclick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f090176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_forum = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'rv_forum'", RecyclerView.class);
        // Reuses the local view variable; view7f090176 has already captured the back button.
        view = Utils.findRequiredView(source, R.id.tv_send_forum, "field 'tv_send_forum' and method 'viewOnclick'");
        target.tv_send_forum = Utils.castView(view, R.id.tv_send_forum, "field 'tv_send_forum'", TextView.class);
        view7f090418 = view;
        // Debounced like the back button, so a quick double tap on send starts
        // SubmitManuscriptActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.tv_no_result = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeForumActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.rv_forum = null;
        target.tv_send_forum = null;
        target.tv_no_result = null;

        // Listeners are cleared through the stored references, since the target's fields are
        // already null by now.
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f090418.setOnClickListener(null);
        view7f090418 = null;
    }
}
