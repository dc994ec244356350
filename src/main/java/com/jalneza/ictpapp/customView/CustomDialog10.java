/*
 * Shows a centered dialog with a content text and two buttons, each forwarding its tapped view to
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
import android.widget.TextView;

import com.jalneza.ictpapp.R;

public class CustomDialog10 extends Dialog implements View.OnClickListener {

    private TextView tv_dialog12_content;
    private TextView tv_continue_exit;
    private TextView tv_know;

    private Context context;
    private CustomDialog10.ButtonListener buttonListener;

    /**
     * The listener must be non-null, since both button handlers call it without checking.
     */
    public CustomDialog10(Context context, CustomDialog10.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        // The layout must be set before the findViewById calls, which look in the window's
        // content.
        dialogWindow.setContentView(R.layout.dialog12);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_dialog12_content = findViewById(R.id.tv_dialog12_content);
        tv_continue_exit = findViewById(R.id.tv_continue_exit);
        // Each button gets its own anonymous handler, but both pass the view straight on, so the
        // listener receives the same view object that was tapped and can switch on its id.
        tv_continue_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onclick(v);
            }
        });

        tv_know = findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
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

    public interface ButtonListener {
        public void onclick(View view);
    }
}
