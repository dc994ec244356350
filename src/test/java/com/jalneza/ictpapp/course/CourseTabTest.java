/*
 * Robolectric tests cover the main screen's course tab (index 1), which lists a user's courses by
 * status and shows a hint and a go button when a status has none. Course statuses are written
 * straight into the Store user's courseStatus as codes such as 06 and 03 before the tab opens.
 * openCourseTab must run after that setup, because it opens the main activity and caches the list,
 * hint and go views for waitForHint and the assertions.
 */
package com.jalneza.ictpapp.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.course.SelectNewCourseActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
    /**
     * These fields are filled by openCourseTab and stay null until it runs.
     */
    private MainActivity main;
    private RecyclerView list;
    private TextView hint, go;

    private void openCourseTab() {
        main = Screens.main();
        Screens.tab(main, 1);
        list = main.findViewById(R.id.rv_course);
        hint = main.findViewById(R.id.tv_study_hint);
        go = main.findViewById(R.id.tv_go);
    }

    /**
     * The hint passes only when it is shown with exactly this text and the list is hidden, so a
     * list left on screen from an earlier status fails the check.
     */
    private void waitForHint(String text) {
        Host.idleUntil(() -> hint.isShown() && text.equals(hint.getText().toString()) && !list.isShown());
    }

    @Test
    public void listsTheCoursesBeingStudiedAndOpensOne() {
        // Status 06 for course 111 puts it in the list shown when the tab opens. Tapping its cv_1
        // card opens the page for 111 with ll_1 and ll_2 hidden.
        Screens.signIn("tab-study@example.com").courseStatus.put("111", "06");
        openCourseTab();
        View card = Screens.row(list, "少儿汉语教学");
        assertTrue(Host.texts(card).containsAll(Arrays.asList("2025-09-06 至 2025-11-30", "少儿", "热门")));

        Screens.tap(card, R.id.cv_1);
        VideoStudyActivity page = Screens.coursePage(main);
        assertEquals("111", page.courseId);
        assertEquals(View.GONE, page.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_2).getVisibility());
        Host.idleUntil(() -> Host.texts(page).contains("下次开课时间：2025-09-06"));
    }

    @Test
    public void eachStatusListsItsOwnCoursesAndAnEmptyOneShowsTheHint() {
        Screens.signIn("tab-status@example.com").courseStatus.put("112", "03");
        // A second status is added to the Store user stored under the uid that
        // SharedPreferencesUtils.getUid() returns.
        Screens.store().users.get(SharedPreferencesUtils.getUid()).courseStatus.put("113", "06");
        openCourseTab();
        // With 112 at 03 and 113 at 06, the default list holds 汉语拼音教学 and ll_course4 shows only
        // 商务汉语教学. ll_course3 is empty and its 去学习 button returns to the 112 list. ll_course2 is
        // empty and its 去选课 button starts SelectNewCourseActivity.
        Screens.row(list, "汉语拼音教学");

        Screens.tap(main, R.id.ll_course4);
        Screens.row(list, "商务汉语教学");
        assertNull(Screens.withText(list, "汉语拼音教学"));

        Screens.tap(main, R.id.ll_course3);
        waitForHint("暂无课程");
        assertEquals("去学习", go.getText().toString());
        Screens.tap(main, R.id.tv_go);
        Screens.row(list, "汉语拼音教学");

        Screens.tap(main, R.id.ll_course2);
        waitForHint("暂无课程");
        assertEquals("去选课", go.getText().toString());
        Screens.tap(main, R.id.tv_go);
        Screens.started(main, SelectNewCourseActivity.class);
    }

    @Test
    public void loggedOutEveryTabAsksToLogInAndChoosingStaysOpen() {
        // Logged out, each status shows its own hint and tv_go starts LoginActivity, while
        // ll_course5 still starts SelectNewCourseActivity.
        openCourseTab();
        waitForHint("暂无课程");
        Screens.tap(main, R.id.ll_course1);
        waitForHint("登录后查看在学课程");
        Screens.tap(main, R.id.ll_course3);
        waitForHint("暂无已完成课程");
        Screens.tap(main, R.id.ll_course4);
        waitForHint("暂无过期课程");

        Screens.tap(main, R.id.tv_go);
        Screens.started(main, LoginActivity.class);
        Screens.tap(main, R.id.ll_course5);
        Screens.started(main, SelectNewCourseActivity.class);
    }
}
