/*
 * Tests the app-update flow on the home screen by raising the version the stub Store advertises
 * relative to the installed versionCode. An optional update shows UpdateDialog and downloads in
 * the background. A forced one shows a non-cancelable CompelUpdateDialog with a progress dialog.
 * Both end in an install intent for the downloaded APK through the app's FileProvider once the
 * download completes. Each test mutates the shared version map, so a copy is taken per test and
 * @After writes the seeded values back.
 */
package com.jalneza.ictpapp.home;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.customView.CompelUpdateDialog;
import com.jalneza.ictpapp.customView.DownLoadProgressDialog;
import com.jalneza.ictpapp.customView.UpdateDialog;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * A live reference into the Store's map, so writes here change what the stub server reports.
     */
    private final Map<String, Object> version = Screens.store().version;
    /**
     * JUnit builds a new instance for every test, so this copy is taken before that test edits the
     * map.
     */
    private final Map<String, Object> seeded = new LinkedHashMap<>(version);

    @Before
    public void forgetEarlierTestsFolders() throws ReflectiveOperationException {
        // FileProvider keeps each authority's folders in a static map; Robolectric gives each test new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private field, so it is opened by reflection before being cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void restoreVersion() {
        // Writes each seeded key's starting value back, including the version code and forced flag
        // the tests change.
        version.putAll(seeded);
    }

    @Test
    public void aNewerVersionDownloadsInTheBackgroundAndInstalls() throws Exception {
        MainActivity activity = offer(1, "0");
        UpdateDialog update = Screens.waitFor(UpdateDialog.class);
        assertTrue(Screens.texts(update).contains(version.get("updateContent")));
        // For an optional update, downloading closes the dialog and starts the download in the
        // background with a toast. Exactly one DownloadManager request is expected.
        Screens.tap(update, R.id.tv_downLoad);
        assertFalse(update.isShowing());
        assertEquals("正在后台下载，请稍后...", ShadowToast.getTextOfLatestToast());
        enqueued(activity);

        // Install permission is granted before completion, so the install intent starts at once.
        // The forced-update test denies it to reach the settings prompt.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        Screens.completeDownload(true);
        assertInstalls(Screens.started(activity));
    }

    @Test
    public void aForcedUpdateShowsProgressAndAsksLeaveToInstall() throws Exception {
        MainActivity activity = offer(1, "1");
        CompelUpdateDialog update = Screens.waitFor(CompelUpdateDialog.class);
        // A forced update cannot be dismissed by cancelling, and downloading shows progress
        // starting at 0%.
        assertFalse(shadowOf(update).isCancelable());
        Screens.tap(update, R.id.tv_downLoad);
        DownLoadProgressDialog progress = Screens.showing(DownLoadProgressDialog.class);
        assertNotNull(progress);
        assertTrue(Screens.texts(progress).contains("0%"));
        enqueued(activity);

        // Denying installs from unknown sources makes completion close the progress dialog and ask
        // for that permission first.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        Screens.completeDownload(true);
        assertFalse(progress.isShowing());
        AlertDialog ask = Screens.waitFor(AlertDialog.class);
        Screens.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = Screens.started(activity);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.jalneza.ictpapp", settings.getDataString());
        // Returning RESULT_OK from the settings screen leads to the install intent.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertInstalls(Screens.started(activity));
    }

    @Test
    public void closingTheAppDuringAForcedDownloadStopsItsProgressPolling() throws Exception {
        Context app = Screens.app();
        // Same setup as offer(1, "1"), but the activity is kept as an ActivityController so it can
        // be destroyed mid-download.
        version.put("appNewVersionCode", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1);
        version.put("forcedUpdate", "1");
        Screens.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tap(Screens.waitFor(CompelUpdateDialog.class), R.id.tv_downLoad);
        assertNotNull(Screens.showing(DownLoadProgressDialog.class));
        // Nothing is asserted afterwards. The test passes if two seconds of main-looper time after
        // destruction run without throwing.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aVersionNotNewerOffersNothing() throws Exception {
        // The home screen is settled before the check that neither update dialog is showing.
        Screens.settle(offer(0, "1"));
        assertNull(Screens.showing(UpdateDialog.class));
        assertNull(Screens.showing(CompelUpdateDialog.class));
    }

    private MainActivity offer(int ahead, String forced) throws PackageManager.NameNotFoundException {
        Context app = Screens.app();
        // The advertised code is the installed versionCode plus ahead. With an installed code of
        // 5, ahead 1 gives 6 and an update offer, while ahead 0 gives 5 and no offer.
        version.put("appNewVersionCode", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + ahead);
        version.put("forcedUpdate", forced);
        return Screens.home();
    }

    private static void enqueued(Activity activity) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The request is looked up by the download id saved in SharedPreferences, and it must
        // point at the server's download/ICTP.apk.
        DownloadManager.Request request = shadowOf(manager).getRequest(SharedPreferencesUtils.getDownLoadAPIID());
        assertEquals(Host.server().baseUrl() + "download/ICTP.apk", shadowOf(request).getUri().toString());
    }

    private static void assertInstalls(Intent install) {
        // The install is an ACTION_VIEW with the APK MIME type on a content URI from the app's
        // FileProvider authority.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("com.jalneza.ictpapp.fileprovider", apk.getAuthority());
        assertTrue(apk.getPath().endsWith("/ICTP.apk"));
    }
}
