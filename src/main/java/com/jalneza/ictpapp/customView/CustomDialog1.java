/*
 * Shows a centered confirm dialog with cancel and confirm buttons and a hint that warns, with part
 * of it highlighted, that taking this one course alone earns no certificate. Both button taps go
 * unchanged to the ButtonListener, which tells them apart by view id.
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

public class CustomDialog1 extends Dialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_hint;
    private Context context;
    private CustomDialog1.ButtonListener buttonListener;

    public CustomDialog1(Context context, CustomDialog1.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_hint = findViewById(R.id.tv_hint);
        // Html.fromHtml turns the font tag into a color span, so only the enclosed phrase takes
        // that color and the rest keeps the layout's text color.
        tv_hint.setText(Html.fromHtml("请确认是否单独选学本门课程，单选一门课程  <font color=\"#F85E56\">无法获得证书 </font>。"));//部分文字变色

    }

    @Override
    public void onClick(View v) {
        // The dialog stays open after a tap unless the listener dismisses it.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
