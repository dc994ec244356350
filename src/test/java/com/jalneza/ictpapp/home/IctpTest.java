/*
 * Tests the programme screens reached from the home tab: the school introduction's contact page
 * with its call permission, NewICTPActivity's five tabs, and the SignAskActivity enquiry form with
 * its checks and submission. The private helpers share the navigation. ictp() opens the programme
 * screen from home, select() switches tab and checks the title against situation_list1, and form()
 * reaches the enquiry form through the last tab's first step. fill() types the text fields, and
 * enquiry() reads back what the stub Store recorded.
 */
package com.jalneza.ictpapp.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.home.SchoolIntroductionActivity;
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.activity.newActivity.NewICTPActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.jalneza.ictpapp.customView.CustomDialog3;
import com.jalneza.ictpapp.customView.SourceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IctpTest {

    @Test
    public void contactUsCallsOnceCallingIsAllowed() {
        MainActivity home = Screens.home();
        Screens.tap(home, R.id.iv_logo);
        SchoolIntroductionActivity school = Screens.open(home, SchoolIntroductionActivity.class);
        ViewPager pages = school.findViewById(R.id.vp_introduction);
        // The introduction pager holds two pages, and picking the contact item in the indicator
        // moves it to page 1.
        assertEquals(2, pages.getAdapter().getCount());
        Screens.click(school.findViewById(R.id.mi_introduction), "联系我们");
        assertEquals(1, pages.getCurrentItem());

        // With CALL_PHONE granted up front, tapping a phone number places the call directly with
        // ACTION_CALL.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(school, R.id.tv7);
        Intent call = Screens.started(school);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100001", call.getDataString());
    }

    @Test
    public void noCallWhenCallingIsDenied() {
        MainActivity home = Screens.home();
        Screens.tap(home, R.id.tv_about_school);
        SchoolIntroductionActivity school = Screens.open(home, SchoolIntroductionActivity.class);
        Screens.click(school.findViewById(R.id.mi_introduction), "联系我们");
        // Without the grant, the tap requests CALL_PHONE. The denial is fed back by hand through
        // onRequestPermissionsResult, using the same request code.
        Screens.tap(school, R.id.tv8);
        ShadowActivity.PermissionsRequest asked = shadowOf(school).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        school.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertEquals("已禁止权限", ShadowToast.getTextOfLatestToast());
        // Drains every intent the school screen started and fails if any of them is a call.
        for (Intent started; (started = shadowOf(school).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }
    }

    @Test
    public void theCourseIntroductionTabShowsThePackagesAndTeachers() {
        NewICTPActivity ictp = ictp();
        // NewICTPActivity opens on tab 0, the course introduction, whose two package lists are
        // expected to hold three rows each.
        assertEquals(5, ((TabLayout) ictp.findViewById(R.id.ictp_tab_layout)).getTabCount());
        assertEquals(ictp.getString(R.string.course_introduction), Screens.text(ictp, R.id.tv_title));
        RecyclerView packageA = ictp.findViewById(R.id.rv_1);
        Host.idleUntil(() -> packageA.getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) ictp.findViewById(R.id.rv_2)).getAdapter().getItemCount());
        assertTrue(Host.texts(ictp).contains("Package A"));

        // The teacher list is waited for after the indicator switches to the teachers page.
        Screens.click(ictp.findViewById(R.id.indicator), "授课教师");
        RecyclerView teachers = ictp.findViewById(R.id.rv_teacher);
        Host.idleUntil(() -> teachers.getAdapter().getItemCount() > 0);

        Screens.tap(ictp, R.id.btn_enquire);
        Screens.started(ictp, SignAskActivity.class);
    }

    @Test
    public void theCourseIntroductionShowsAgainAfterAnotherTab() {
        NewICTPActivity ictp = ictp();
        RecyclerView packageA = ictp.findViewById(R.id.rv_1);
        Host.idleUntil(() -> packageA.getAdapter().getItemCount() == 3);
        // Visiting two other tabs and then coming back must show the course introduction content
        // again. The collected texts are printed on failure.
        select(ictp, 1);
        select(ictp, 2);
        select(ictp, 0);
        assertTrue(Host.texts(ictp).toString(), Host.texts(ictp).contains("Package A"));
    }

    @Test
    public void theStartDatesTabListsTheDatesAndSignsUp() {
        NewICTPActivity ictp = ictp();
        select(ictp, 1);
        RecyclerView dates = ictp.findViewById(R.id.rv_time);
        // Tab 1 lists three start dates from the stub data, and its sign-up button opens the
        // enquiry form.
        Host.idleUntil(() -> dates.getAdapter().getItemCount() == 3);
        List<String> shown = Host.texts(dates);
        assertTrue(shown.toString(), shown.contains("汉语语言要素教学") && shown.contains("汉语作为第二语言习得"));

        Screens.tap(ictp, R.id.btn_signup);
        Screens.started(ictp, SignAskActivity.class);
    }

    @Test
    public void theOtherTabsPlayCallShowTheFaqAndLeadToJoining() {
        NewICTPActivity ictp = ictp();
        select(ictp, 2);
        Jzvd video = ictp.findViewById(R.id.jz_video_study_model);
        // Tab 2 sets the video player's source address and shows a phone number that places a call
        // once CALL_PHONE is granted.
        assertEquals("https://portal.example//video/study.mp4", video.jzDataSource.getCurrentUrl());
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(ictp, R.id.tv_tel1);
        assertEquals("tel:861055501234", Screens.started(ictp).getDataString());

        select(ictp, 3);
        WebView faq = ictp.findViewById(R.id.wv_question);
        assertEquals("file:///android_asset/changjianwenti/index.html", shadowOf(faq).getLastLoadedUrl());
        // The FAQ page is a bundled asset whose WebViewClient takes over link loading. It returns
        // true and hands the link to another app through an intent.
        assertTrue(shadowOf(faq).getWebViewClient().shouldOverrideUrlLoading(faq, "https://portal.example/faq"));
        assertEquals("https://portal.example/faq", Screens.started(ictp).getDataString());
        // checkActivities(true) makes Robolectric's startActivity fail for intents that no
        // installed activity resolves. The weixin link therefore reaches the app's error path and
        // its toast. The setting is switched back off for the rest of the test.
        shadowOf(Screens.app()).checkActivities(true);
        assertTrue(shadowOf(faq).getWebViewClient().shouldOverrideUrlLoading(faq, "weixin://dl/chat"));
        assertEquals("无法打开此链接", ShadowToast.getTextOfLatestToast());
        shadowOf(Screens.app()).checkActivities(false);

        select(ictp, 4);
        // Tab 4 has two process steps. The second opens the start-date page in a browser, and the
        // first opens the enquiry form.
        Screens.tap(ictp, R.id.ll_process2);
        Intent dates = Screens.started(ictp);
        assertEquals(Intent.ACTION_VIEW, dates.getAction());
        assertEquals("https://portal.example//anon/views/chooseStartdate", dates.getDataString());
        Screens.tap(ictp, R.id.ll_process1);
        Screens.started(ictp, SignAskActivity.class);
    }

    @Test
    public void theEnquiryIsSentAndOffersTheStartDates() {
        SignAskActivity form = form();
        fill(form, "Lina", "home-enquiry@example.com");
        // Index 1 in each picker selects the second entry. For the country picker that entry is
        // shown as 美国 and sent as code US.
        Screens.choose(form, R.id.tv_source, SourceDialog.class, 1);
        Screens.choose(form, R.id.tv_course, SourceDialog.class, 1);
        Screens.choose(form, R.id.tv_country, CountryDialog.class, 1);
        assertEquals("美国", Screens.text(form, R.id.tv_country));
        Screens.tap(form, R.id.tv_submit);
        CustomDialog3 done = Screens.waitFor(CustomDialog3.class);

        // The Store keeps the posted fields under the form's own keys. The postal code arrives as
        // 000000 even though fill() types no postal code.
        Map<String, String> sent = enquiry("home-enquiry@example.com");
        assertEquals("Lina", sent.get("txtfirstname"));
        assertEquals("US", sent.get("ddlcountry"));
        assertEquals("CTCSOL", sent.get("interested"));
        assertEquals("YouTube", sent.get("referralsource"));
        assertEquals("000000", sent.get("txtpostalcode"));

        // Confirming opens the start-date page but keeps the form open. Cancelling afterwards
        // closes the dialog and finishes the form.
        Screens.tap(done, R.id.tv_confirm);
        assertEquals("https://teacher.school.example//anon/views/chooseStartdate", Screens.started(form).getDataString());
        assertFalse(form.isFinishing());
        Screens.tap(done, R.id.tv_cancel);
        assertFalse(done.isShowing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theEnquiryFormWantsEveryFieldAndAValidEmail() {
        SignAskActivity form = form();
        // The checks run in field order. An empty form fails on the name, and a filled form with
        // no picker choices fails on the source channel, before the email format is looked at.
        Screens.tap(form, R.id.tv_submit);
        assertEquals("请填写名", ShadowToast.getTextOfLatestToast());
        fill(form, "Omar", "not-an-email");
        Screens.tap(form, R.id.tv_submit);
        assertEquals("请选择来源渠道", ShadowToast.getTextOfLatestToast());

        Screens.choose(form, R.id.tv_source, SourceDialog.class, 0);
        Screens.choose(form, R.id.tv_course, SourceDialog.class, 0);
        Screens.choose(form, R.id.tv_country, CountryDialog.class, 0);
        Screens.tap(form, R.id.tv_submit);
        // The email toast comes after the picker checks pass, so the test waits for it. No
        // confirmation dialog appears, and no enquiry is stored under that address.
        Host.idleUntil(() -> "邮箱格式不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(Screens.showing(CustomDialog3.class));
        assertNull(enquiry("not-an-email"));
    }

    private static NewICTPActivity ictp() {
        MainActivity home = Screens.home();
        Screens.tap(home, R.id.iv_new_ictp);
        return Screens.open(home, NewICTPActivity.class);
    }

    /**
     * Selects a tab and lets the main looper run. It then asserts that the title equals that tab's
     * entry in situation_list1, so each of the five tabs needs a matching entry.
     */
    private static void select(NewICTPActivity ictp, int tab) {
        ((TabLayout) ictp.findViewById(R.id.ictp_tab_layout)).getTabAt(tab).select();
        Screens.idle();
        assertEquals(ictp.getResources().getStringArray(R.array.situation_list1)[tab], Screens.text(ictp, R.id.tv_title));
    }

    /**
     * Reaches the enquiry form through tab 4's first process step, the same route checked in
     * theOtherTabsPlayCallShowTheFaqAndLeadToJoining.
     */
    private static SignAskActivity form() {
        NewICTPActivity ictp = ictp();
        select(ictp, 4);
        Screens.tap(ictp, R.id.ll_process1);
        return Screens.open(ictp, SignAskActivity.class);
    }

    /**
     * Fills the four text fields. The surname and phone are fixed, so tests vary only the name and
     * email.
     */
    private static void fill(SignAskActivity form, String name, String email) {
        Screens.type(form, R.id.et_name, name);
        Screens.type(form, R.id.et_surname, "Berg");
        Screens.type(form, R.id.et_telPhone, "5550199");
        Screens.type(form, R.id.et_email, email);
    }

    /**
     * Scans every stored enquiry and keeps the last one whose email matches. It returns null when
     * none matches, as after a rejected submission.
     */
    private static Map<String, String> enquiry(String email) {
        Map<String, String> found = null;
        for (Map<String, String> e : Screens.store().enquiries) {
            if (email.equals(e.get("email"))) found = e;
        }
        return found;
    }
}
