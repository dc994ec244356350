package com.jalneza.ictpapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.fragment.main.HomeFragment;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests of every area share: start the app, tap, find what a tap opened, wait for the app. */
public final class Screens {
    /** The password signIn(email) registers with. */
    public static final String PASSWORD = "secret1";

    private Screens() {
    }

    /** The app under test. */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server stand-in's state. */
    public static Store store() {
        return Host.server().store();
    }

    /** Starts the server stand-in and marks the first-run terms accepted. */
    public static void start() {
        Host.server();
        SharedPreferencesUtils.saveFristCome(app(), 1);
    }

    /** MainActivity as the launcher starts it, terms already accepted. */
    public static MainActivity main() {
        start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity on the home tab, once the recommended courses have loaded. */
    public static MainActivity home() {
        MainActivity main = main();
        RecyclerView courses = main.findViewById(R.id.rv_recommend_course);
        Host.idleUntil(() -> courses.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Taps the bottom tab at the index (0 home, 1 courses, 2 questions, 3 my). */
    public static void tab(MainActivity main, int index) {
        tap(((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(index).view);
    }

    /** Registers the user on the stand-in (if new) and logs in with PASSWORD; returns the stand-in's user. */
    public static Store.User signIn(String email) {
        return store().users.get(Host.signIn(email, PASSWORD));
    }

    /** The built fragment of that class. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not built");
    }

    /** Runs the main looper's due work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as the user makes it (the view must take it), then the main looper runs. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the view with that id under root. */
    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the view with that id on the screen. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view with that id in the dialog. */
    public static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Types the text into the field with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text the TextView with that id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView under root whose text, trimmed as Host.texts does, is the text; or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the shown view under root whose text is the text. */
    public static void click(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text + " in " + Host.texts(root), v);
        tap(v);
    }

    /** Waits for the list to show the text; returns its row (the view the adapters put their click listeners on). */
    public static View row(RecyclerView list, String text) {
        Host.idleUntil(() -> withText(list, text) != null);
        return list.findContainingItemView(withText(list, text));
    }

    /** The row at the adapter position, laid out on a tall screen if it is not yet. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen has started an activity (Robolectric starts none by itself); returns its intent. */
    public static Intent started(Activity from) {
        Host.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the screen has started an activity of that class; returns its intent. */
    public static Intent started(Activity from, Class<?> type) {
        Host.idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the screen of that class the screen has started. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The activity of that class the screen started for a result, with its request. */
    public static ShadowActivity.IntentForResult forResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return r;
    }

    /** The course page as the lists open it (extras "courseId" and "package"), once it has loaded. */
    public static VideoStudyActivity coursePage(String courseId, String pkg) {
        Intent intent = new Intent(app(), VideoStudyActivity.class).putExtra("courseId", courseId).putExtra("package", pkg);
        return loaded(Robolectric.buildActivity(VideoStudyActivity.class, intent).setup().get());
    }

    /** The course page the screen has started, once it has loaded. */
    public static VideoStudyActivity coursePage(Activity from) {
        return loaded(open(from, VideoStudyActivity.class));
    }

    private static VideoStudyActivity loaded(VideoStudyActivity page) {
        Host.idleUntil(() -> page.getcourseInfo() != null);
        settle();
        return page;
    }

    /** The latest dialog shown. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest shown dialog of that class that is still showing, or null. */
    public static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    /** Runs the main looper until a dialog of that class shows; returns it. */
    public static <T extends Dialog> T waitFor(Class<T> type) {
        Host.idleUntil(() -> showing(type) != null);
        return showing(type);
    }

    /** The texts the dialog shows. */
    public static List<String> texts(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }

    /** Runs the action and returns the text of the Toast it leads to. */
    public static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The drawable resource an ImageView shows, or a TextView shows on its left; 0 for none. */
    public static int icon(View view) {
        Drawable d = view instanceof ImageView ? ((ImageView) view).getDrawable() : ((TextView) view).getCompoundDrawables()[0];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Taps a wheel (country, date, ...) the given number of rows below (or above) its middle row. */
    public static void wheel(WheelView wheel, int rows) {
        float row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2f);
        float y = wheel.getHeight() / 2f + rows * row;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
    }

    /** Taps the field until its picker dialog shows (some load their list first), moves its wheel by each move in turn, completes. */
    public static void choose(Activity activity, int field, Class<? extends Dialog> picker, int... moves) {
        Host.idleUntil(() -> {
            if (showing(picker) != null) return true;
            tap(activity, field);
            return false;
        });
        Dialog dialog = showing(picker);
        for (int m : moves) wheel(dialog.findViewById(R.id.options1), m);
        tap(dialog, R.id.tv_complete);
        assertFalse(dialog.isShowing());
    }

    /** Runs the main looper until every request this test made through the app's Volley queue has been answered and delivered. */
    public static void settle() {
        Object test = app();
        Host.idleUntil(() -> !Host.requests.containsValue(test));
    }

    /** settle(), and the same for the home tab, which makes a Volley queue of its own. */
    public static void settle(MainActivity main) {
        settle();
        RequestQueue queue;
        try {
            Field f = HomeFragment.class.getDeclaredField("requestQueue");
            f.setAccessible(true);
            queue = (RequestQueue) f.get(fragment(main, HomeFragment.class));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Host.idleUntil(() -> {
            int[] open = {0};
            queue.cancelAll(request -> {
                open[0]++;
                return false;
            });
            return open[0] == 0;
        });
    }

    /**
     * Plays the device's download service for the last download the app queued: fetches it from the
     * stand-in into the file the request names (when ok), marks it done and sends the completion broadcast.
     */
    public static File completeDownload(boolean ok) {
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

    /** Installs a WeChat with a launcher screen; returns that screen. */
    public static ComponentName installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /**
     * Taps the view that opens PictureSelector and answers as the picker does: with the media chosen, or
     * cancelled when none are. The picker ignores an opening within 800 ms (wall clock) of its last one,
     * so that much real time passes first.
     */
    public static void pick(Activity screen, View opener, LocalMedia... picked) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        long wait = last.getLong(null) + 850 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        tap(opener);
        ShadowActivity.IntentForResult request = forResult(screen, PictureSelectorWeChatStyleActivity.class);
        assertEquals(PictureConfig.CHOOSE_REQUEST, request.requestCode);
        Intent result = picked.length == 0 ? null : PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked)));
        shadowOf(screen).receiveResult(request.intent, picked.length == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }
}
