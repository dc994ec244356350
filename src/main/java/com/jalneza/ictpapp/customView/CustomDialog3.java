/*
 * Shows a centered dialog congratulating the user on joining the online course, saying an
 * enrolment expert will get in touch within 24 to 48 hours, and pointing to the online application
 * form. Cancel and confirm taps both go to the ButtonListener with the tapped view.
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

public class CustomDialog3 extends Dialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_content;

    private Context context;
    private CustomDialog3.ButtonListener buttonListener;

    /**
     * Only the listener is taken; all text is fixed in onCreate.
     */
    public CustomDialog3(Context context, CustomDialog3.ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog3);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_content = findViewById(R.id.tv_content);
        // The br tag starts the second paragraph, the full-width spaces indent each paragraph, and
        // only the application-form phrase is wrapped in the font tag, so it alone changes color.
        tv_content.setText(Html.fromHtml("　　恭喜！您即将加入示例学院国际汉语教师培训在线课程！招生专家会在"+" 24-48 "+"小时内与您联系，回答您的疑问，并提供更多课程信息。<br />" +
                "　　若您已准备好申请示例学院的国际汉语教师培训网络课程，请直接填写<font color=\"#F85E56\">在线申请表 </font>。"));//部分文字变色

    }

    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
