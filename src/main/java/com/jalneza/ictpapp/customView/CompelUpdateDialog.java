/*
 * Shows a centered dialog with the given details text and two buttons, download and exit, whose
 * taps both go to the ButtonListener with the tapped view. The caller tells the buttons apart by
 * id and can switch the download button on or off through enableDownBtn.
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

public class CompelUpdateDialog extends Dialog implements View.OnClickListener{

    private Context context ;
    private TextView tv_update_exit;
    private TextView tv_downLoad;
    private TextView tv_details;
    private String details;
    private CompelUpdateDialog.ButtonListener buttonListener;

    public CompelUpdateDialog(Context context, String details,ButtonListener buttonOnclickListener) {
        super(context, R.style.dialog);
        this.context = context ;
        this.details = details;
        this.buttonListener = buttonOnclickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.compel_version_update);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_details = findViewById(R.id.tv_details);
        tv_details.setText(details);
        tv_downLoad = findViewById(R.id.tv_downLoad);
        tv_downLoad.setOnClickListener(this);
        tv_update_exit = findViewById(R.id.tv_update_exit);
        tv_update_exit.setOnClickListener(this);
    }

    /**
     * Only works after onCreate has run, since the download view is looked up there; calling it
     * before the dialog is shown throws a NullPointerException.
     */
    public void enableDownBtn(boolean state){
        tv_downLoad.setEnabled(state);
    }

    @Override
    public void onClick(View v) {
        // No dismissal happens here; the listener must close the dialog itself if it should go
        // away.
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }

}
