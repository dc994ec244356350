/*
 * Shows a centered dialog whose only control is a close image; tapping it passes the image view to
 * the ButtonListener.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalneza.ictpapp.R;

public class CustomDialog6 extends Dialog implements View.OnClickListener {

    private ImageView iv_close_upload;

    private CustomDialog6.ButtonListener buttonListener;
    private Context context;
    /**
     * The listener must be non-null, because every tap on the close image calls it unchecked.
     */
    public CustomDialog6(@NonNull Context context, CustomDialog6.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog9);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // Found after the window content is set, so the lookup sees the dialog9 layout.
        iv_close_upload = findViewById(R.id.iv_close_upload);
        iv_close_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog is left to the listener; nothing here calls dismiss.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
