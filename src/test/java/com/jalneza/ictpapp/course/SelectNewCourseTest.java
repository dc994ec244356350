/*
 * Drives a signed-in user from the second main tab into SelectNewCourseActivity. It checks the two
 * lists of new and earlier courses against the stub data, then follows one row from each list
 * towards its course page.
 */
package com.jalneza.ictpapp.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.course.SelectNewCourseActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectNewCourseTest {

    @Test
    public void listsNewAndEarlierCoursesAndARowOpensItsCoursePage() {
        Screens.signIn("select-new@example.com");
        MainActivity main = Screens.main();
        Screens.tab(main, 1);
        Screens.tap(main, R.id.ll_course5);
        SelectNewCourseActivity select = Screens.open(main, SelectNewCourseActivity.class);

        RecyclerView fresh = select.findViewById(R.id.rv_new_ictp), earlier = select.findViewById(R.id.rv_old_ictp);
        assertTrue(Host.texts(Screens.row(fresh, "汉语作为第二语言习得")).contains("李明"));
        // tv_tag1 is visible on a new-course row but gone on an earlier-course row, so the same
        // row view is told apart by this tag.
        assertEquals(View.VISIBLE, Screens.row(fresh, "汉语作为第二语言习得").findViewById(R.id.tv_tag1).getVisibility());
        View old = Screens.row(earlier, "商务汉语教学");
        assertEquals(View.GONE, old.findViewById(R.id.tv_tag1).getVisibility());
        assertEquals(Arrays.asList(4, 4), Arrays.asList(fresh.getAdapter().getItemCount(), earlier.getAdapter().getItemCount()));

        // The new row is checked only through the intent it starts (course 104, package B). The
        // earlier row is followed into the opened course page, where course 112 keeps its enquire
        // button hidden.
        Screens.tap(Screens.row(fresh, "汉语作为第二语言习得"));
        Intent next = Screens.started(select, VideoStudyActivity.class);
        assertEquals("104", next.getStringExtra("courseId"));
        assertEquals("B", next.getStringExtra("package"));
        Screens.tap(old);
        VideoStudyActivity page = Screens.coursePage(select);
        assertEquals("112", page.courseId);
        assertEquals(View.GONE, page.findViewById(R.id.btn_enquire).getVisibility());
    }
}
