/*
 * Shows a centered dialog with cancel and continue buttons, both of which hand the tapped view to
 * the ButtonListener so the caller can branch on its id.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalneza.ictpapp.R;

public class CustomDialog8 extends Dialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_continue;

    private Context context;
    private CustomDialog8.ButtonListener buttonListener;

    /**
     * Uses the shared dialog style; the listener must be non-null since taps call it unchecked.
     */
    public CustomDialog8(Context context, CustomDialog8.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog8);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Both lookups follow setContentView, which they need in order to find the dialog8 views.
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_continue = findViewById(R.id.tv_continue);
        tv_continue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The dialog stays open after a tap until the listener dismisses it.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
