/*
 * Centered dialog for applying to pause or resume study on a chosen date. The title depends on
 * type (1 means resume, any other value means pause). Every click on the date text, cancel or
 * confirm goes to StudyButtonListener together with the current date string, and the listener
 * tells the views apart and handles dismissal; setTime replaces the date shown.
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
import com.jalneza.ictpapp.util.Utils;

import java.util.Date;

// 暂停学习（type 0）/恢复学习（type 1）申请框
public class StudyDialog extends Dialog implements View.OnClickListener {

    private TextView tv_study_title;
    private TextView tv_select_time;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private int type;
    /**
     * Holds the placeholder until setTime runs; it is kept in a field so that a date set before
     * onCreate still appears when the views are built.
     */
    private String time = "请选择";
    private StudyButtonListener buttonListener;

    public StudyDialog(Context context, int type, StudyButtonListener buttonListener) {
        super(context, R.style.dialog);
        this.type = type;
        this.buttonListener = buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog_study);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_study_title = findViewById(R.id.tv_study_title);
        tv_study_title.setText(type == 1 ? "申请恢复学习，请选择恢复日期" : "申请暂停学习，请选择暂停日期");
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_select_time.setText(time);
        tv_select_time.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    public void setTime(Date date) {
        time = Utils.getDate(date);
        // The views exist only after onCreate, so an earlier call just stores the string.
        if (tv_select_time != null) {
            tv_select_time.setText(time);
        }
    }

    @Override
    public void onClick(View v) {
        // One callback serves all three clickable views; the date is still the placeholder if
        // setTime was never called.
        buttonListener.onclick(v, time);
    }

    public interface StudyButtonListener {
        void onclick(View v, String date);
    }
}
