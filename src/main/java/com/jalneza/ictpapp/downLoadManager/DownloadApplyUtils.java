/*
 * Starts the download as soon as it is constructed and, on success, sends its own broadcast in
 * place of the base class's one. It neither stores the download id nor sends download_loading.
 */
package com.jalneza.ictpapp.downLoadManager;

import android.content.Context;

// 证书下载，完成后发送"apply_download_success"
public class DownloadApplyUtils extends DownloadUtils {

    public DownloadApplyUtils(Context context, String url, String fileName) {
        super(context, fileName);
        download(url);
    }

    @Override
    protected void onDownloadSuccess() {
        sendLocalBroadcast("apply_download_success");
    }
}
