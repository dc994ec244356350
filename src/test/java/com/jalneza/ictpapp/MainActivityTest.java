/*
 * Robolectric test that launches MainActivity against the test server started by Host.server(). It
 * checks that there are four bottom tabs. It then dismisses the CustomDialog9 that shows and waits
 * for the recommended-course list to fill. Finally it checks that the screen shows a known course
 * title.
 */
package com.jalneza.ictpapp;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.customView.CustomDialog9;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFourTabsAndListsTheRecommendedCourses() {
        Host.server();
        // Host.server() runs first so the app's requests during setup have something to answer
        // them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals(4, tabs.getTabCount());

        // Unlike Screens.main(), this test does not call saveFristCome first, so the dialog must
        // be found and tapped here.
        Screens.tap(Screens.waitFor(CustomDialog9.class), R.id.tv_dialog11_tv1);
        RecyclerView courses = activity.findViewById(R.id.rv_recommend_course);
        // The adapter fills only once the Volley reply is delivered, so the main looper is run
        // until it has rows.
        Host.idleUntil(() -> courses.getAdapter().getItemCount() > 0);

        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("汉语语言要素教学"));
    }
}
