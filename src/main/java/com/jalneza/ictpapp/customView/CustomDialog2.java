/*
 * Shows a centered dialog asking the user to confirm a course package application, with the
 * package name highlighted. The titleName code chosen by the caller decides which package text
 * appears, and cancel and confirm taps go to the ButtonListener.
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

public class CustomDialog2 extends Dialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_content;
    private String titleName;
    private Context context;
    private CustomDialog2.ButtonListener buttonListener;

    /**
     * titleName must be non-null, since onCreate calls equals on it.
     */
    public CustomDialog2(Context context, String titleName, CustomDialog2.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.titleName = titleName;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog2);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_content = findViewById(R.id.tv_content);
        // Codes map to text: "1" names package A, "2" package B, and "3" both A and B; for "3" the
        // highlighted phrase covers both names. Any other value leaves whatever text the layout
        // gives the view.
        if (titleName.equals("1")){
            tv_content.setText(Html.fromHtml("请确认申请 <font color=\"#F85E56\">学习课程包 A  </font>。"));//部分文字变色
        }
        else if (titleName.equals("2")){
            tv_content.setText(Html.fromHtml("请确认申请 <font color=\"#F85E56\">学习课程包 B  </font>。"));//部分文字变色
        }
        else if (titleName.equals("3")){
            tv_content.setText(Html.fromHtml("请确认申请 <font color=\"#F85E56\">学习课程包 A和学习课程包 B </font>。"));//部分文字变色
        }

    }

    @Override
    public void onClick(View v) {
        // Taps on either button arrive here and reach the listener as the tapped view.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
