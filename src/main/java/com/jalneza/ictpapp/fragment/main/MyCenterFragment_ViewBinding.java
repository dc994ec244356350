/*
 * Connects a MyCenterFragment to the views of its layout. The constructor looks up eighteen views
 * by id and stores each in a fragment field. It also attaches a debounced click listener to twelve
 * of them, and each listener forwards to the fragment's single viewOnclick method. The binding
 * keeps its own reference to each of those twelve views so that unbind can still detach their
 * listeners after the fragment fields are cleared. Call unbind once, after construction; a second
 * call throws.
 */
package com.jalneza.ictpapp.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

/**
 * Holds the target fragment and one reference per clickable view. unbind nulls the fragment fields
 * first, so these references are how it still reaches the views to remove their listeners.
 */
public class MyCenterFragment_ViewBinding implements Unbinder {
    private MyCenterFragment target;
    private View tvPauseView;
    private View tvHintView;
    private View btnLoginOutView;
    private View tvBuyView;
    private View tvMyCollectView;
    private View ivHead1View;
    private View tvScoreView;
    private View tvCertificateView;
    private View centerView;
    private View centerView2;
    private View tvShareView;
    private View tvAboutView;

    /**
     * Every lookup is required. ButterKnife's Utils throws if an id is absent from source or if
     * castView finds the wrong view type, so the layout must contain all eighteen ids. The quoted
     * description strings only feed those error messages.
     */
    public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // view is reused for each clickable entry. Each block finds the view once, casts it into
        // the fragment field, keeps it in the matching private field, and only then sets the
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tv_pause' and method 'viewOnclick'");
        target.tv_pause = Utils.castView(view, R.id.tv_pause, "field 'tv_pause'", TextView.class);
        tvPauseView = view;
        // All twelve listeners call the same viewOnclick with the clicked view, so the fragment
        // must tell the sources apart from the view it receives, for example by its id.
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches viewOnclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll_welcome = Utils.findRequiredViewAsType(source, R.id.ll_welcome, "field 'll_welcome'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint' and method 'viewOnclick'");
        target.tv_hint = Utils.castView(view, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        tvHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btn_login_out' and method 'viewOnclick'");
        target.btn_login_out = Utils.castView(view, R.id.btn_login_out, "field 'btn_login_out'", Button.class);
        btnLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'viewOnclick'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_myCollect, "field 'tv_myCollect' and method 'viewOnclick'");
        target.tv_myCollect = Utils.castView(view, R.id.tv_myCollect, "field 'tv_myCollect'", TextView.class);
        tvMyCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head1, "field 'iv_head1' and method 'viewOnclick'");
        target.iv_head1 = Utils.castView(view, R.id.iv_head1, "field 'iv_head1'", ImageView.class);
        ivHead1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_score, "field 'tv_score' and method 'viewOnclick'");
        target.tv_score = Utils.castView(view, R.id.tv_score, "field 'tv_score'", TextView.class);
        tvScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'tv_certificate' and method 'viewOnclick'");
        target.tv_certificate = Utils.castView(view, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
        tvCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.tv_notify1 = Utils.findRequiredViewAsType(source, R.id.tv_notify1, "field 'tv_notify1'", TextView.class);
        target.tv_notify2 = Utils.findRequiredViewAsType(source, R.id.tv_notify2, "field 'tv_notify2'", TextView.class);
        // center_view and center_view2 are stored as plain View with no castView step, so no type
        // check applies and any view type with these ids is accepted.
        view = Utils.findRequiredView(source, R.id.center_view, "field 'center_view' and method 'viewOnclick'");
        target.center_view = view;
        centerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_view2, "field 'center_view2' and method 'viewOnclick'");
        target.center_view2 = view;
        centerView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'viewOnclick'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'viewOnclick'");
        target.tv_about = Utils.castView(view, R.id.tv_about, "field 'tv_about'", TextView.class);
        tvAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    /**
     * Releases the fragment's eighteen view references and the twelve click listeners, so the
     * views no longer call back into the fragment.
     */
    @Override
    public void unbind() {
        MyCenterFragment target = this.target;
        // target doubles as the bound flag. It is null only after an earlier unbind, so a repeated
        // call throws instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding counts as released from this point on.
        this.target = null;

        target.tv_name = null;
        target.tv_pause = null;
        target.iv_head = null;
        target.ll_hint = null;
        target.ll_welcome = null;
        target.tv_hint = null;
        target.btn_login_out = null;
        target.tv_buy = null;
        target.tv_myCollect = null;
        target.iv_head1 = null;
        target.tv_score = null;
        target.tv_certificate = null;
        target.tv_notify1 = null;
        target.tv_notify2 = null;
        target.center_view = null;
        target.center_view2 = null;
        target.tv_share = null;
        target.tv_about = null;

        // Listeners are removed through the private references because the fragment fields above
        // are already null. Each reference is nulled right after its listener is removed, so the
        // binding ends up holding no views.
        tvPauseView.setOnClickListener(null);
        tvPauseView = null;
        tvHintView.setOnClickListener(null);
        tvHintView = null;
        btnLoginOutView.setOnClickListener(null);
        btnLoginOutView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvMyCollectView.setOnClickListener(null);
        tvMyCollectView = null;
        ivHead1View.setOnClickListener(null);
        ivHead1View = null;
        tvScoreView.setOnClickListener(null);
        tvScoreView = null;
        tvCertificateView.setOnClickListener(null);
        tvCertificateView = null;
        centerView.setOnClickListener(null);
        centerView = null;
        centerView2.setOnClickListener(null);
        centerView2 = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvAboutView.setOnClickListener(null);
        tvAboutView = null;
    }
}
