package com.jalneza.ictpapp.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the home-area tests share: open the app, tap, find the dialog or screen a tap opened. */
final class Screens {
    private Screens() {
    }

    /** MainActivity on the home tab, terms already accepted, once the recommended courses have loaded. */
    static MainActivity home() {
        Host.server();
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView courses = activity.findViewById(R.id.rv_recommend_course);
        Host.idleUntil(() -> courses.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * A tap as the user makes it, then the main looper runs. ButterKnife ignores taps until a post of its
     * runs; Robolectric drops that post when a test ends, so its flag is set first.
     */
    static void tap(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest shown dialog of that class that is still showing, or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    static <T extends Dialog> T waitFor(Class<T> type) {
        Host.idleUntil(() -> showing(type) != null);
        return showing(type);
    }

    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    /** Builds the screen the last tap started, after checking it is the expected one. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the page's other answers arrive too, where nothing on screen marks them. */
    static void settle() {
        long end = System.currentTimeMillis() + 700;
        Host.idleUntil(() -> showing(LoadingDialog.class) == null && System.currentTimeMillis() > end);
    }

    /** The shown view under root whose text is that text. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
