/*
 * Starts the download in the constructor and, on success, calls back into the screen that started
 * it.
 */
package com.jalneza.ictpapp.downLoadManager;

import android.content.Context;

import com.jalneza.ictpapp.activity.score.MyScoreActivity;

// 成绩单下载，完成后把按钮改为"打开成绩单"
public class DownloadScoreUtils extends DownloadUtils {

    public DownloadScoreUtils(Context context, String url, String fileName) {
        super(context, fileName);
        download(url);
    }

    @Override
    protected void onDownloadSuccess() {
        // Acts only when the context is a MyScoreActivity that is not finishing; any other context
        // gets no notice of success.
        if (context instanceof MyScoreActivity && !((MyScoreActivity) context).isFinishing()) {
            ((MyScoreActivity) context).UpdateText();
        }
    }
}
