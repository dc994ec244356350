/*
 * Tests of the favourites screen opened from the main screen's favourites entry. The signed-in
 * user's favourite ids are added straight to the Store record returned by signIn before the screen
 * opens. Its tabs show separate lists, and tapping a row starts the matching page. Without a
 * login, the entry starts nothing and only shows a prompt.
 */
package com.jalneza.ictpapp.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.personCenter.MyCollectActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    @Test
    public void favouritesListCoursesAndQuestionsAndRowsOpenThem() {
        // Id 101 is a course and 502 is a question, so they land in different tabs.
        Screens.signIn("fav@search.test").favourites.addAll(Arrays.asList("101", "502"));
        MyCollectActivity collect = open();
        RecyclerView courses = collect.findViewById(R.id.rv_collect_one);
        Host.idleUntil(() -> courses.getChildCount() > 0);
        assertTrue(Host.texts(courses).contains("汉语语言要素教学"));
        Screens.tap(courses.getChildAt(0));
        Intent course = Screens.started(collect, VideoStudyActivity.class);
        assertEquals("101", course.getStringExtra("courseId"));

        Screens.tap(collect, R.id.tv_three);
        RecyclerView questions = collect.findViewById(R.id.rv_collect_three);
        Host.idleUntil(() -> questions.getChildCount() > 0);
        // Switching to the third tab hides the course list.
        assertEquals(View.GONE, courses.getVisibility());
        assertTrue(Host.texts(questions).contains("证书申请需要哪些材料？"));
        // Question rows answer on ll_questions_item rather than on the row itself.
        Screens.tap(questions.getChildAt(0), R.id.ll_questions_item);
        assertEquals("502", Screens.started(collect).getStringExtra("question_id"));
    }

    @Test
    public void theHintOfAnEmptyTabIsHiddenAgainOnATabWithItems() {
        // The only favourite, 202, belongs to the second tab, so the first tab opens empty and
        // shows the hint.
        Screens.signIn("hint@search.test").favourites.add("202");
        MyCollectActivity collect = open();
        View hint = collect.findViewById(R.id.tv_hint);
        Host.idleUntil(() -> hint.getVisibility() == View.VISIBLE);

        Screens.tap(collect, R.id.tv_two);
        RecyclerView news = collect.findViewById(R.id.rv_collect_two);
        Host.idleUntil(() -> news.getChildCount() > 0);
        // The hint shown for the empty tab must hide again once the second tab has rows.
        assertEquals(View.GONE, hint.getVisibility());
        assertTrue(Host.texts(collect).contains("汉字教学的十个小游戏"));
    }

    @Test
    public void withoutLoginMyFavouritesAsksForALogin() {
        MainActivity main = Screens.main();
        Screens.tap(main, R.id.tv_myCollect);
        // No screen starts; the only reaction is the login toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the favourites entry and returns the screen it starts. The caller must be signed in,
     * since otherwise nothing starts.
     */
    private static MyCollectActivity open() {
        MainActivity main = Screens.main();
        Screens.tap(main, R.id.tv_myCollect);
        return Screens.open(main, MyCollectActivity.class);
    }
}
