/*
 * Stores and reads the user's id, token, name, head image address, bought course, study status,
 * first-launch flag and downloaded APK id in one private SharedPreferences file named ictp_sp.
 * Reads use the Context kept by init, while each save takes its own Context, so init must run
 * before any getter. Saves call commit, which writes synchronously, and ignore its boolean result.
 */
package com.jalneza.ictpapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String MY_SHAREDPREFERENCE = "ictp_sp";
    /**
     * Set only by init and read by every getter; it stays null until init runs.
     */
    private static Context context;

    //UID
    public static final String Uid = "u_id";
    //TOKEN
    public static final String Utoken = "u_token";
    public static final String UName = "u_name";
    public static final String UHeadURL = "u_head_url";
    public static final String UBuyCourse = "u_buy_course";
    public static final String UStudy_status = "u_study_status";
    //首次进入App
    public static final String FIRST_COME = "first_come";
    //存储更新下载的APKid
    public static final String DownloadAPKID = "download_apk_id";


    /**
     * Must run before any getter. A later call replaces the stored Context.
     */
    public static void init(Context c) {
        context = c;
    }

    /**
     * Returns null for a null Context. Getters called before init, and saves passed null, then
     * throw NullPointerException when they call a method on that result.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(MY_SHAREDPREFERENCE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static void saveFristCome(Context context, int isFirst) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putInt(FIRST_COME, isFirst);
        // commit writes to storage before returning, on the calling thread.
        e.commit();
    }

    public static int getFristCome() {
        // Returns 0 until saveFristCome stores a value.
        return getSharedPreferences(context).getInt(FIRST_COME, 0);
    }

    public static String getUid() {
        // An empty string, not null, signals that no id has been saved; the other string getters
        // use the same default.
        return getSharedPreferences(context).getString(Uid, "");
    }
    public static long getDownLoadAPIID() {
        // Returns 0 when no download id has been saved.
        return getSharedPreferences(context).getLong(DownloadAPKID, 0);
    }
    public static void saveDownLoadAPIID(Context context,long apkId){
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putLong(DownloadAPKID, apkId);
        e.commit();
    }

    public static String getUtoken() {
        return getSharedPreferences(context).getString(Utoken, "");
    }

    public static void saveUid(Context context, String uid) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putString(Uid, uid);
        e.commit();
    }

    public static void saveUtoken(Context context, String utoken) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putString(Utoken, utoken);
        e.commit();
    }

    public static void saveUBuyCourse(Context context, String course) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putString(UBuyCourse, course);
        e.commit();
    }

    public static String getUBuyCourse() {
        return getSharedPreferences(context).getString(UBuyCourse, "");
    }


    public static String getUName() {
        return getSharedPreferences(context).getString(UName, "");
    }

    public static void saveUName(Context context, String Name) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putString(UName, Name);
        e.commit();
    }

    public static String getUHeadURL() {
        return getSharedPreferences(context).getString(UHeadURL, "");
    }

    public static void saveUHeadURL(Context context, String headURL) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putString(UHeadURL, headURL);
        e.commit();
    }

    public static String getUStudy_status() {
        return getSharedPreferences(context).getString(UStudy_status, "");
    }

    public static void saveUStudy_status(Context context, String status) {
        SharedPreferences.Editor e = getSharedPreferencesEditor(context);
        e.putString(UStudy_status, status);
        e.commit();
    }
}
