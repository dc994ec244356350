/*
 * Shows a centered notice with the caller's message as plain text and one confirm button that
 * passes its tap to the ButtonListener.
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

public class CustomDialog5 extends Dialog implements View.OnClickListener {

    private TextView tv_confirm;
    private TextView tv1;

    private Context context;
    private String message;
    private CustomDialog5.ButtonListener buttonListener;

    /**
     * Argument order differs from the other dialogs here: the listener comes before the message.
     */
    public CustomDialog5(Context context, CustomDialog5.ButtonListener buttonOnclickListener,String message) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog7);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        tv1 = findViewById(R.id.tv1);
        // setText shows the message as given, with no HTML parsing, so any tags appear literally.
        tv1.setText(message);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is registered, so this is the single path to the listener.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
