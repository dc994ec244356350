package com.jalneza.ictpapp;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFourTabsAndListsTheRecommendedCourses() {
        Host.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals(4, tabs.getTabCount());

        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.tv_dialog11_tv1).performClick();
        RecyclerView courses = activity.findViewById(R.id.rv_recommend_course);
        Host.idleUntil(() -> courses.getAdapter().getItemCount() > 0);

        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("汉语语言要素教学"));
    }
}
