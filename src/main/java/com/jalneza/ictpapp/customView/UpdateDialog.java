/*
 * Centered dialog that shows a details message with download and cancel actions. Both clicks are
 * passed unchanged to ButtonListener, which must check the view id and dismiss the dialog itself;
 * the dialog does not close on either click.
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

// 可取消的下载提示框（版本更新、下载证书）
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView tv_details;
    private TextView tv_downLoad;
    private TextView tv_cancel;
    /**
     * Set only in the constructor and shown in onCreate; there is no way to change it afterwards.
     */
    private String details;
    private UpdateDialog.ButtonListener buttonListener;

    public UpdateDialog(Context context, String details, ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.details = details;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        // Content is set after super.onCreate, so the findViewById calls below can find the
        // layout's views.
        dialogWindow.setContentView(R.layout.dialog_update);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_details = findViewById(R.id.tv_details);
        tv_details.setText(details);
        tv_downLoad = findViewById(R.id.tv_downLoad);
        tv_downLoad.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener from the constructor must not be null, because every click is forwarded to
        // it.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }
}
