/*
 * Centered dialog with a progress bar and a percentage. setProgress stores the clamped value and
 * updates the views only once onCreate has found them, so a value set before show is applied in
 * onCreate.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalneza.ictpapp.R;

// 下载进度弹框
public class DownLoadProgressDialog extends Dialog {

    private ProgressBar pb_download;
    private TextView tv_progress;
    private int progress;

    public DownLoadProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog_download_progress);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        pb_download = findViewById(R.id.pb_download);
        tv_progress = findViewById(R.id.tv_progress);
        setProgress(progress);
    }

    // 0..100
    public void setProgress(int progress) {
        // Out-of-range input is clamped: 150 shows as 100% and -5 as 0%, in both the bar and the
        // text.
        this.progress = Math.max(0, Math.min(100, progress));
        if (pb_download != null) {
            pb_download.setProgress(this.progress);
            tv_progress.setText(this.progress + "%");
        }
    }
}
