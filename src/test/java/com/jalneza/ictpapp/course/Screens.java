package com.jalneza.ictpapp.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

final class Screens {
    private Screens() {
    }

    static Store store() {
        return Host.server().store();
    }

    static Store.User signIn(String email) {
        return store().users.get(Host.signIn(email, "secret1"));
    }

    /** Builds the screen the activity asked to start, after checking which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Builds the course page from the intent an opener started, and waits for the course. */
    static VideoStudyActivity coursePage(Activity from) {
        VideoStudyActivity page = follow(from, VideoStudyActivity.class);
        Host.idleUntil(() -> page.getcourseInfo() != null);
        return page;
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text + " in " + Host.texts(root), v);
        v.performClick();
    }

    /** The row of the list that shows the text (the view the adapters put their click listeners on). */
    static View row(RecyclerView list, String text) {
        Host.idleUntil(() -> withText(list, text) != null);
        return list.findContainingItemView(withText(list, text));
    }

    static void rowsShown(RecyclerView list, int count) {
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() >= Math.min(count, 1));
    }
}
