/*
 * Shows a dialog built from the dialog13 layout, centered on screen, and passes clicks on its text
 * view to a caller-supplied ButtonListener. The constructor stores the listener, and onCreate sets
 * the content, centers the window, then wires the click.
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

public class CustomDialog11 extends Dialog implements View.OnClickListener {
    private ButtonListener  buttonListener;
    private Context context;


    public CustomDialog11(Context context, ButtonListener buttonOnclickListener) {
        // Applies the dialog style resource as this dialog's theme.
        super(context, R.style.dialog);
        this.context = context;
        buttonListener = buttonOnclickListener;
    }
    private TextView tv_dialog13_know;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The layout must be set before looking up tv_dialog13_know, or findViewById returns null.
        window.setContentView(R.layout.dialog13);
        WindowManager.LayoutParams ll = window.getAttributes();
        ll.gravity = Gravity.CENTER;
        window.setAttributes(ll);
        tv_dialog13_know  = findViewById(R.id.tv_dialog13_know);
        tv_dialog13_know.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Passes the clicked view on, so buttonListener must be non-null or this throws
                // NullPointerException.
                buttonListener.onclick(view);
            }
        });
    }

    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }

    /**
     * Callback the creator supplies to receive the clicked view.
     */
    public interface ButtonListener {
        public void onclick(View v);
    }
}
