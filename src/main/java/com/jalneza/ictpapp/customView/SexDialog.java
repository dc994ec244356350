/*
 * Shows a dialog anchored at the bottom with a cancel entry and two choice entries, and routes all
 * three through onClick to the caller's ButtonListener. The caller identifies the choice by the
 * clicked view's id. No handler here dismisses the dialog, so the caller must do it.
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

public class SexDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ButtonListener buttonListener;
    private TextView tv_cancel, tv_man, tv_woman;

    public interface ButtonListener {
        void onclick(View v);
    }

    /**
     * The listener must be non-null, because each of the three clicks calls it without a check.
     */
    public SexDialog(Context context, ButtonListener buttonOnclickListener) {
        super(context, R.style.NationalityDialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setContentView(R.layout.sex_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_man = findViewById(R.id.tv_man);
        tv_woman = findViewById(R.id.tv_woman);

        // Registering the dialog itself gives all three views a single dispatch point.
        tv_cancel.setOnClickListener(this);
        tv_man.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }


}
