package com.jalneza.ictpapp.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.course.SelectNewCourseActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.jalneza.ictpapp.course.Screens.row;
import static com.jalneza.ictpapp.course.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectNewCourseTest {

    @Test
    public void listsNewAndEarlierCoursesAndARowOpensItsCoursePage() {
        Host.server();
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
        signIn("select-new@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(1).view.performClick();
        main.findViewById(R.id.ll_course5).performClick();
        SelectNewCourseActivity select = Screens.follow(main, SelectNewCourseActivity.class);

        RecyclerView fresh = select.findViewById(R.id.rv_new_ictp), earlier = select.findViewById(R.id.rv_old_ictp);
        assertTrue(Host.texts(row(fresh, "汉语作为第二语言习得")).contains("李明"));
        assertEquals(View.VISIBLE, row(fresh, "汉语作为第二语言习得").findViewById(R.id.tv_tag1).getVisibility());
        View old = row(earlier, "商务汉语教学");
        assertEquals(View.GONE, old.findViewById(R.id.tv_tag1).getVisibility());
        assertEquals(Arrays.asList(4, 4), Arrays.asList(fresh.getAdapter().getItemCount(), earlier.getAdapter().getItemCount()));

        row(fresh, "汉语作为第二语言习得").performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(VideoStudyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("courseId"));
        assertEquals("B", next.getStringExtra("package"));
        old.performClick();
        VideoStudyActivity page = Screens.coursePage(select);
        assertEquals("112", page.courseId);
        assertEquals(View.GONE, page.findViewById(R.id.btn_enquire).getVisibility());
    }
}
