/*
 * A single Robolectric test opens MyCourseDetailsActivity on page 5 for a signed-in user whose
 * saved bought-course value is TBD, and waits for the greeting text. It then picks package B and
 * submits. The confirmation dialog must name package B, and after confirming only B, not A, is in
 * the user's chosenPackages in the stub Store.
 */
package com.jalneza.ictpapp.course;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.personCenter.MyCourseDetailsActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @Test
    public void theChoiceTabConfirmsThePackageItAppliesFor() {
        Store.User u = Screens.signIn("choose-package@example.com");
        // The preference is saved before the activity is built, because setup() creates, starts
        // and resumes the activity straight away.
        SharedPreferencesUtils.saveUBuyCourse(Screens.app(), "TBD");
        Intent intent = new Intent(Screens.app(), MyCourseDetailsActivity.class).putExtra("positionPage", "5");
        MyCourseDetailsActivity page = Robolectric.buildActivity(MyCourseDetailsActivity.class, intent).setup().get();
        Host.idleUntil(() -> ((TextView) page.findViewById(R.id.tv_text1)).getText().toString().contains("亲爱的"));

        Screens.tap(page, R.id.view_packageB1);
        Screens.tap(page, R.id.tv_submit);
        Dialog confirm = Screens.dialog();
        assertEquals("请确认申请 学习课程包 B 。", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        Screens.tap(confirm, R.id.tv_confirm);
        Host.idleUntil(() -> u.chosenPackages.contains("B"));
        assertFalse(u.chosenPackages.contains("A"));
    }
}
