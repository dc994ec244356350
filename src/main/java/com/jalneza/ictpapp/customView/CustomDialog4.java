/*
 * Shows a centered notice with the caller's message and a single confirm button whose tap goes to
 * the ButtonListener. The message is parsed as HTML, so the caller can color or break parts of it.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalneza.ictpapp.R;

public class CustomDialog4 extends Dialog implements View.OnClickListener {

    private TextView tv_confirm;
    private TextView tv_content;
    private String message;
    private Context context;
    private CustomDialog4.ButtonListener buttonListener;

    public CustomDialog4(Context context, String message,CustomDialog4.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog5);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_content = findViewById(R.id.tv_content);
        // Because the message is parsed as markup, literal < or & characters in a plain message
        // can be read as tags or entities rather than shown as typed.
        tv_content.setText(Html.fromHtml(message));
    }

    /**
     * The dialog does not close on its own after the tap.
     */
    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
