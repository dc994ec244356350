/*
 * Wraps the system DownloadManager, one download per instance. download() deletes any old copy,
 * enqueues the request into the app's external Downloads directory under the fixed file name, and
 * registers completeReceiver on the application context. When a completion broadcast arrives for
 * this instance's id, the receiver unregisters itself, reads the status and calls
 * onDownloadSuccess, which subclasses override, or it shows a failure toast. The two-argument
 * constructor starts no download; it lets getFile and installAPK work on a file that is already
 * downloaded.
 */
package com.jalneza.ictpapp.downLoadManager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.io.File;

/**
 * Downloads into getExternalFilesDir(DIRECTORY_DOWNLOADS)/fileName with DownloadManager.
 * The APK download saves its id for HomeFragment's progress polling and sends
 * "download_loading" when queued and "download_success" when finished.
 */
public class DownloadUtils {

    protected Context context;
    protected String fileName;
    private DownloadManager downloadManager;
    /**
     * Stays -1 until download() enqueues a request; the receiver compares every broadcast against
     * it.
     */
    private long downloadId = -1;

    public DownloadUtils(Context context, String url, String fileName) {
        this(context, fileName);
        // download() runs first, so the id that gets saved is the one just enqueued, and only then
        // is the queued broadcast sent.
        SharedPreferencesUtils.saveDownLoadAPIID(context, download(url));
        sendLocalBroadcast("download_loading");
    }

    // 只用于安装已下载的文件
    public DownloadUtils(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    protected File getFile() {
        // Same path that download() writes to, so the existence checks here and in installAPK look
        // at the requested file.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    protected long download(String url) {
        // 同名文件已存在时DownloadManager会改名，打开方用的是固定文件名
        File file = getFile();
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // Registered on the application context so that it outlives the screen that started the
        // download; exported because the completion broadcast comes from the system download
        // service, not from this app.
        ContextCompat.registerReceiver(context.getApplicationContext(), completeReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        return downloadId;
    }

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Every completed download on the device reaches this receiver, so only this
            // instance's id goes on.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // Unregisters on the first matching broadcast, so each download() call adds one
            // registration and removes it once.
            context.getApplicationContext().unregisterReceiver(this);
            // Defaults to failure, so a null or empty cursor ends in the failure toast.
            int status = DownloadManager.STATUS_FAILED;
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
                cursor.close();
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                onDownloadSuccess();
            } else {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    protected void onDownloadSuccess() {
        sendLocalBroadcast("download_success");
    }

    protected void sendLocalBroadcast(String action) {
        Intent intent = new Intent(action);
        // Limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // 安装下载好的APK
    public void installAPK() {
        File apkFile = getFile();
        if (!apkFile.exists()) {
            Toast.makeText(context, "安装包不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity, for example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Utils.getFileUri(context, intent, apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
