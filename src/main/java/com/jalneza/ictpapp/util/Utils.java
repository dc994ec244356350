package com.jalneza.ictpapp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * 6 to 16 characters without spaces, holding at least one letter and one digit.
     */
    public static boolean passwordCheck(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])\\S{6,16}$");
    }

    /**
     * File path of a file:// or content:// uri (a plain path is returned as it is).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Remaining time in milliseconds as HH:mm:ss.
     */
    public static String DataChange(long time) {
        long seconds = Math.max(time, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Bank fee for card type 1: 1% of the price, in cents rounded up.
     */
    public static double priceCount1(double price) {
        return fee(price, "0.01");
    }

    /**
     * Bank fee for card type 2: 3% of the price, in cents rounded up.
     */
    public static double priceCount2(double price) {
        return fee(price, "0.03");
    }

    private static double fee(double price, String rate) {
        return new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(rate)).setScale(2, RoundingMode.UP).doubleValue();
    }

    /**
     * MIME type for a file extension such as "pdf".
     */
    public static String getMap(String type) {
        String mime = type == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase(Locale.US));
        return mime != null ? mime : "*/*";
    }

    /**
     * Uri through which the viewer that the intent opens reads an app file: the app's FileProvider,
     * with read permission added to the intent, from Android 7 on; a file:// uri before.
     */
    public static Uri getFileUri(Context context, Intent intent, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static boolean isWxAppInstalledAndSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SharedPackageNameUtil.wxPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
