package com.jalneza.ictpapp.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.personCenter.MyCollectActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    @Before
    public void setUp() {
        Host.server();
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void tearDown() {
        // ButterKnife enables clicks again by a post to the main looper; run it before the queue is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesListCoursesAndQuestionsAndRowsOpenThem() {
        Host.signIn("fav@search.test", "secret1");
        Host.server().store().user("fav@search.test").favourites.addAll(Arrays.asList("101", "502"));
        MyCollectActivity collect = open();
        RecyclerView courses = collect.findViewById(R.id.rv_collect_one);
        Host.idleUntil(() -> courses.getChildCount() > 0);
        assertTrue(Host.texts(courses).contains("汉语语言要素教学"));
        courses.getChildAt(0).performClick();
        Intent course = shadowOf(collect).getNextStartedActivity();
        assertEquals(VideoStudyActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("courseId"));

        collect.findViewById(R.id.tv_three).performClick();
        RecyclerView questions = collect.findViewById(R.id.rv_collect_three);
        Host.idleUntil(() -> questions.getChildCount() > 0);
        assertEquals(View.GONE, courses.getVisibility());
        assertTrue(Host.texts(questions).contains("证书申请需要哪些材料？"));
        questions.getChildAt(0).findViewById(R.id.ll_questions_item).performClick();
        assertEquals("502", shadowOf(collect).getNextStartedActivity().getStringExtra("question_id"));
    }

    @Test
    public void theHintOfAnEmptyTabIsHiddenAgainOnATabWithItems() {
        Host.signIn("hint@search.test", "secret1");
        Host.server().store().user("hint@search.test").favourites.add("202");
        MyCollectActivity collect = open();
        View hint = collect.findViewById(R.id.tv_hint);
        Host.idleUntil(() -> hint.getVisibility() == View.VISIBLE);

        collect.findViewById(R.id.tv_two).performClick();
        RecyclerView news = collect.findViewById(R.id.rv_collect_two);
        Host.idleUntil(() -> news.getChildCount() > 0);
        assertEquals(View.GONE, hint.getVisibility());
        assertTrue(Host.texts(collect).contains("汉字教学的十个小游戏"));
    }

    @Test
    public void withoutLoginMyFavouritesAsksForALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_myCollect).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    private static MyCollectActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_myCollect).performClick();
        return Robolectric.buildActivity(MyCollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
