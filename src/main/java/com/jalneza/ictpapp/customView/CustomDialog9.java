/*
 * Builds a centered dialog with two tappable ranges in its body text and two buttons that pass
 * their clicks to the caller's ButtonListener. Each range starts WebViewDetailsActivity and passes
 * a different agreement URL under the "detailsURL" extra. All views, spans and listeners are set
 * up in onCreate, so none of them exist until the dialog is first shown. The caller tells the
 * buttons apart by the view passed to onclick, and the caller decides when to dismiss.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.url.URL;

// 服务协议与隐私政策提示框
public class CustomDialog9 extends Dialog implements View.OnClickListener {

    /**
     * Used for resources and for starting the web activity from inside the link spans.
     */
    private Context context;
    private ButtonListener buttonListener;
    private TextView tv_dialog11_content, tv_dialog11_tv1, tv_dialog11_tv2;


    public interface ButtonListener {
        void onclick(View v);
    }

    /**
     * The listener must be non-null, because every click handler calls it without a check.
     */
    public CustomDialog9(Context context, ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setContentView(R.layout.dialog11);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        tv_dialog11_content = this.findViewById(R.id.tv_dialog11_content);
        tv_dialog11_tv1 = this.findViewById(R.id.tv_dialog11_tv1);
        tv_dialog11_tv2 = this.findViewById(R.id.tv_dialog11_tv2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getResources().getString(R.string.privacy_tv2));

        // The offsets are character indices into the privacy_tv2 text, with the end excluded, so
        // 147–155 marks 8 characters. If the string is edited or translated, both ranges must move
        // with it. If the string is shorter than an end index, setSpan throws.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webActivity = new Intent(context, WebViewDetailsActivity.class);
                webActivity.putExtra("detailsURL", URL.ServiceAgreementURL);
                context.startActivity(webActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link color and drops the underline, so each range shows as
                // colored text.
                ds.setColor(context.getResources().getColor(R.color.c39));
                ds.setUnderlineText(false);
            }
        }, 147, 155, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webActivity = new Intent(context, WebViewDetailsActivity.class);
                webActivity.putExtra("detailsURL", URL.PrivacyAgreementURL);
                context.startActivity(webActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.c39));
                ds.setUnderlineText(false);
            }
        }, 156, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, and neither
        // agreement link would open.
        tv_dialog11_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_dialog11_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // Both buttons forward to the same callback, and the listener distinguishes them by the
        // view's id.
        tv_dialog11_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onclick(v);
            }
        });
        tv_dialog11_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onclick(v);
            }
        });
    }


    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }


}
