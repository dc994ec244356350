/*
 * Shows a full-width dialog pinned to the bottom of the screen with three adviser entries,
 * animated with the menu animation style. Every tap on an entry hands the tapped view to the
 * ButtonListener given at construction, and the caller decides what to do by checking the view's
 * id. The views are only looked up in onCreate, which runs when the dialog is first shown.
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

public class AdviserDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_adviser_wx;
    private TextView tv_adviser_email;
    private TextView tv_adviser_tel;

    private AdviserDialog.ButtonListener buttonListener;

    /**
     * The listener is called without a null check on every tap, so it must not be null.
     */
    public AdviserDialog(Context context, AdviserDialog.ButtonListener buttonOnclickListener) {
        super(context, R.style.NationalityDialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        // Content goes on the window before the findViewById calls below, which search that
        // content and would return null otherwise.
        dialogWindow.setContentView(R.layout.adviser_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Gravity only takes effect once the changed attributes are written back to the window.
        dialogWindow.setAttributes(lp);
        //设置动画效果
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //设置宽度
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_adviser_wx = findViewById(R.id.tv_adviser_wx);
        tv_adviser_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onclick(v);
            }
        });

        tv_adviser_email = findViewById(R.id.tv_adviser_email);
        tv_adviser_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onclick(v);
            }
        });

        tv_adviser_tel = findViewById(R.id.tv_adviser_tel);
        tv_adviser_tel.setOnClickListener(new View.OnClickListener() {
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
