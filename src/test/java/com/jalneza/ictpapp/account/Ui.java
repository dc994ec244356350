package com.jalneza.ictpapp.account;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.contrarywind.view.WheelView;
import com.jalneza.ictpapp.fragment.main.MyCenterFragment;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the account tests share: the my tab, clicks, typing, the screen a click opened. */
final class Ui {
    static final String PASSWORD = "abc123";

    private Ui() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app (terms already accepted), switches to the my tab and waits for its answers. */
    static MainActivity myTab() {
        Host.server();
        watchRequests();
        SharedPreferencesUtils.saveFristCome(app(), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(3).select();
        settle();
        return main;
    }

    /** The login screen the logged-out my tab opens. */
    static LoginActivity loginFromMyTab() {
        MainActivity main = myTab();
        return Robolectric.buildActivity(LoginActivity.class, nextForResult(main, LoginActivity.class).intent).setup().get();
    }

    static View centerView(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCenterFragment) return f.getView();
        }
        throw new AssertionError("no my tab");
    }

    /** The texts the my tab shows. */
    static java.util.List<String> center(MainActivity main) {
        return Host.texts(centerView(main));
    }

    /** Taps a wheel (country, date) the given number of rows below (or above) its middle row. */
    static void pick(WheelView wheel, int rows) {
        float row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2f);
        float y = wheel.getHeight() / 2f + rows * row;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
    }

    /** Opens the country dialog from the given view, moves the wheel and completes. */
    static void chooseCountry(Activity a, int id, int... moves) {
        click(a, id);
        Host.idleUntil(() -> dialog() instanceof CountryDialog && dialog().isShowing());
        Dialog d = dialog();
        for (int m : moves) pick(d.findViewById(R.id.options1), m);
        click(d, R.id.tv_complete);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the screen starts the given activity (Robolectric starts none by itself) and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Host.idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && cls.getName().equals(i.getComponent().getClassName());
        });
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The activity a fragment or activity started for a result, with its request. */
    static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> cls) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return r;
    }

    static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Requests of this test not yet delivered (the queue outlives a test; its main looper does not). */
    private static final Set<Object> open = Collections.synchronizedSet(new HashSet<>());
    private static RequestQueue watched;

    private static void watchRequests() {
        RequestQueue queue = ICTPApplication.ICTPRequest();
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) open.add(request);
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.remove(request);
            });
        }
        open.clear();
    }

    /** Runs the main looper until every request made since myTab() has been answered and delivered. */
    static void settle() {
        Host.idleUntil(open::isEmpty);
    }

    /** Gives the user a paid order of these courses (only tests mark orders paid). */
    static void paidCourses(String uid, String... courseIds) {
        Store.Order o = new Store.Order();
        o.id = o.no = "T" + uid;
        o.uid = uid;
        o.type = "teacher";
        o.name = o.image = "";
        o.time = "2026-01-01 10:00:00";
        o.status = 20;
        o.courseIds.addAll(Arrays.asList(courseIds));
        Host.server().store().orders.put(o.id, o);
    }

    /**
     * Plays the device's download service for the last download the app queued: fetches it from the
     * stand-in into the file the request names (when ok), marks it done and sends the completion broadcast.
     */
    static File completeDownload(boolean ok) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        long id = manager.getRequestCount() - 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
        File file = new File(request.getDestination().getPath());
        if (ok) {
            file.getParentFile().mkdirs();
            try (InputStream in = new java.net.URL(request.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        request.setStatus(ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        return file;
    }

    /** A user the stand-in knows, not logged in on the device. */
    static String registered(String email) {
        String uid = Host.signIn(email, PASSWORD);
        SharedPreferencesUtils.saveUtoken(app(), "");
        SharedPreferencesUtils.saveUid(app(), "");
        return uid;
    }

    /** Fills in the login screen and logs in; waits until it closes. */
    static void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.et_username, email);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_yinsi);
        click(login, R.id.btn_login);
        Host.idleUntil(login::isFinishing);
    }
}
