/*
 * Robolectric tests of MainActivity's home tab, run against the stub server and its shared Store
 * through Host and Screens. They cover the first-launch terms dialog with its accept, decline and
 * exit paths, the banner gallery, the unread-notice dot and notice list, recommended courses, the
 * maintenance redirect, the shortcut buttons, the adviser dialog and the bottom tab icons. Several
 * tests seed Store state before the activity is built, either by signing a user in or by editing
 * read notices, course statuses or the maintenance flag, because the assertions depend on what the
 * first load returns.
 */
package com.jalneza.ictpapp.home;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.exchangeForum.ExchangeForumActivity;
import com.jalneza.ictpapp.activity.home.SchoolIntroductionActivity;
import com.jalneza.ictpapp.activity.newActivity.NewICTPActivity;
import com.jalneza.ictpapp.activity.newActivity.search.SearchActivity;
import com.jalneza.ictpapp.activity.newsActivity.NewsListActivity;
import com.jalneza.ictpapp.activity.notify.StudentNotifyActivity;
import com.jalneza.ictpapp.activity.oldCourseActivity.OldCourseActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.customView.AdviserDialog;
import com.jalneza.ictpapp.customView.CustomDialog10;
import com.jalneza.ictpapp.customView.CustomDialog9;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.customView.MyAdGallery;
import com.jalneza.ictpapp.customView.NotifyDetailsDialog;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void acceptingTheTermsStoresItAndLoadsTheHomePage() {
        Host.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomDialog9 terms = Screens.waitFor(CustomDialog9.class);
        TextView text = terms.findViewById(R.id.tv_dialog11_content);
        // The agreement text carries its links as ClickableSpans, and the test expects at least
        // two. The first opens the service agreement and the second the privacy agreement, each
        // passing its page address in the detailsURL extra.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals(URL.ServiceAgreementURL, Screens.started(activity).getStringExtra("detailsURL"));
        links[1].onClick(text);
        Intent privacy = Screens.started(activity, WebViewDetailsActivity.class);
        assertEquals(URL.PrivacyAgreementURL, privacy.getStringExtra("detailsURL"));

        // Tapping tv_dialog11_tv1 accepts the terms: the dialog closes, the stored first-come flag
        // becomes 1 and the recommended-course list fills, which idleUntil waits for. After
        // declining, the list stays empty.
        Screens.tap(terms, R.id.tv_dialog11_tv1);
        assertFalse(terms.isShowing());
        assertEquals(1, SharedPreferencesUtils.getFristCome());
        RecyclerView courses = activity.findViewById(R.id.rv_recommend_course);
        Host.idleUntil(() -> courses.getAdapter().getItemCount() > 0);

        // With the flag stored as 1, a second MainActivity built in the same test shows no terms
        // dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(Screens.showing(CustomDialog9.class));
    }

    @Test
    public void decliningTheTermsAsksAgainOrExits() {
        Host.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomDialog9 terms = Screens.waitFor(CustomDialog9.class);
        // Declining opens a CustomDialog10 confirmation. Its tv_know button returns to the
        // still-showing terms dialog without storing acceptance or loading any courses.
        Screens.tap(terms, R.id.tv_dialog11_tv2);
        CustomDialog10 sure = Screens.waitFor(CustomDialog10.class);
        Screens.tap(sure, R.id.tv_know);
        assertFalse(sure.isShowing());
        assertTrue(terms.isShowing());
        assertEquals(0, SharedPreferencesUtils.getFristCome());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_recommend_course)).getAdapter().getItemCount());

        // Declining a second time and choosing tv_continue_exit calls System.exit(0). The test
        // intercepts that call instead of letting the JVM stop.
        Screens.tap(terms, R.id.tv_dialog11_tv2);
        View exit = Screens.waitFor(CustomDialog10.class).findViewById(R.id.tv_continue_exit);
        // Starts at -1 so the final check can tell a call to exit with code 0 apart from no call
        // at all.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // The empty checkPermission overrides let every other check pass, so only exit is refused.
        // checkExit records the code and throws a SecurityException, which propagates out of
        // performClick.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            assertThrows(SecurityException.class, exit::performClick);
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void aBannerTapOpensItsCourseOrTheBrowser() {
        MainActivity activity = Screens.home();
        MyAdGallery gallery = activity.findViewById(R.id.gallery);
        LinearLayout dots = activity.findViewById(R.id.ovalLayout);
        // Three indicator dots mean three banners have loaded. The click positions below are taken
        // relative to the gallery's current selection.
        Host.idleUntil(() -> dots.getChildCount() == 3);
        int first = gallery.getSelectedItemPosition();

        // The selected banner points to a course and opens VideoStudyActivity with course 101 in
        // package A.
        gallery.performItemClick(null, first, 0);
        Intent course = Screens.started(activity, VideoStudyActivity.class);
        assertEquals("101", course.getStringExtra("courseId"));
        assertEquals("A", course.getStringExtra("package"));

        // The banner two positions further on carries an external address, so it opens with an
        // ACTION_VIEW intent instead of a screen inside the app.
        gallery.performItemClick(null, first + 2, 0);
        Intent web = Screens.started(activity);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://teacher.school.example/ctcsol", web.getDataString());
    }

    @Test
    public void theUnreadDotShowsAndTheMessageIconOpensTheNotifications() {
        // The user's Store record is kept so the test can check afterwards that opening a notice
        // marks it read.
        Store.User user = Screens.signIn("home-notify@example.com");
        MainActivity activity = Screens.home();
        View dot = activity.findViewById(R.id.message_view);
        // The dot is set after the unread check returns, so the test waits for it instead of
        // asserting at once.
        Host.idleUntil(() -> dot.getVisibility() == View.VISIBLE);

        Screens.tap(activity, R.id.iv_message);
        StudentNotifyActivity notices = Screens.open(activity, StudentNotifyActivity.class);
        TextView newest = notices.findViewById(R.id.tv_title1);
        Host.idleUntil(() -> newest.getText().toString().equals("平台维护公告"));
        // Opening the newest notice shows its body in NotifyDetailsDialog and adds its id, 702, to
        // the user's read set in the Store.
        Screens.tap(newest);
        NotifyDetailsDialog details = Screens.waitFor(NotifyDetailsDialog.class);
        assertTrue(Screens.texts(details).contains("本周六凌晨平台维护两小时。"));
        assertTrue(user.read.contains("702"));
    }

    @Test
    public void aNoticeHeaderWithNothingBehindItOpensNothing() {
        // As a guest, the notice request fails with a toast. Tapping the first header on the empty
        // list must not throw, and no other outcome is asserted.
        MainActivity guest = Screens.home();
        Screens.tap(guest, R.id.iv_message);
        StudentNotifyActivity failed = Screens.open(guest, StudentNotifyActivity.class);
        Host.idleUntil(() -> ShadowToast.showedToast("获取失败"));
        Screens.tap(failed, R.id.tv_title1);

        // For this user the second header has no notice behind it, so tapping tv_title2 must leave
        // no NotifyDetailsDialog showing.
        Screens.signIn("home-fewnotices@example.com");
        MainActivity home = Screens.home();
        Screens.tap(home, R.id.iv_message);
        StudentNotifyActivity notices = Screens.open(home, StudentNotifyActivity.class);
        Host.idleUntil(() -> Screens.text(notices, R.id.tv_title1).equals("平台维护公告"));
        Screens.tap(notices, R.id.tv_title2);
        Screens.settle();
        assertNull(Screens.showing(NotifyDetailsDialog.class));
    }

    @Test
    public void noDotWithoutATokenNorWhenEverythingIsRead() {
        // Without a token the dot stays hidden and no login toast appears, so a guest is not
        // prompted from the home tab.
        MainActivity guest = Screens.home();
        Screens.settle(guest);
        assertEquals(View.GONE, guest.findViewById(R.id.message_view).getVisibility());
        assertFalse(ShadowToast.showedToast("请先登录"));

        Store.User user = Screens.signIn("home-allread@example.com");
        // Marking every Store notice as read before building the activity brings the unread count
        // to zero, which also hides the dot.
        for (Store.Notice n : Screens.store().notices) user.read.add(n.id);
        MainActivity reader = Screens.home();
        Screens.settle(reader);
        assertEquals(View.GONE, reader.findViewById(R.id.message_view).getVisibility());
    }

    @Test
    public void aRecommendedCourseTapOpensTheCourse() {
        MainActivity activity = Screens.home();
        assertTrue(Host.texts(activity).contains("汉语语言要素教学"));
        RecyclerView courses = activity.findViewById(R.id.rv_recommend_course);
        Screens.tap(Screens.row(courses, 0), R.id.rl_item);
        Intent course = Screens.started(activity, VideoStudyActivity.class);
        assertEquals("101", course.getStringExtra("courseId"));
        assertEquals("A", course.getStringExtra("package"));
    }

    @Test
    public void noRecommendationsLeftShowsAnEmptyList() {
        Store.User user = Screens.signIn("home-empty@example.com");
        // Giving each of the four course ids status 01 leaves nothing to recommend to this user.
        // The count is read only after the loading dialog has closed.
        for (String id : new String[]{"101", "104", "111", "113"}) user.courseStatus.put(id, "01");
        MainActivity activity = Screens.main();
        Host.idleUntil(() -> Screens.showing(LoadingDialog.class) == null);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_recommend_course)).getAdapter().getItemCount());
    }

    @Test
    public void serverMaintenanceOpensTheMaintenancePage() {
        // maintenance is a shared Store flag, so it is cleared in finally even when an assertion
        // fails, and later tests see a normal server.
        Screens.store().maintenance = true;
        try {
            MainActivity activity = Screens.main();
            // In maintenance mode MainActivity finishes itself, opens WebViewDetailsActivity on
            // the maintenance page and shows a data-failure toast.
            Host.idleUntil(activity::isFinishing);
            Intent page = Screens.started(activity, WebViewDetailsActivity.class);
            assertEquals(URL.WebMaintenanceURL, page.getStringExtra("detailsURL"));
            assertTrue(ShadowToast.showedToast("数据获取失败"));
        } finally {
            Screens.store().maintenance = false;
        }
    }

    @Test
    public void theShortcutsOpenTheirScreens() {
        MainActivity activity = Screens.home();
        // Each pair maps a home shortcut's view id to the activity it must start. Screens.started
        // receives the class so it can check the launched component.
        Object[][] shortcuts = {
                {R.id.iv_logo, SchoolIntroductionActivity.class},
                {R.id.tv_about_school, SchoolIntroductionActivity.class},
                {R.id.tv_search, SearchActivity.class},
                {R.id.iv_new_ictp, NewICTPActivity.class},
                {R.id.iv_old_ictp, OldCourseActivity.class},
                {R.id.tv_forum, ExchangeForumActivity.class},
        };
        for (Object[] s : shortcuts) {
            Screens.tap(activity, (Integer) s[0]);
            Screens.started(activity, (Class<?>) s[1]);
        }
        // Teacher resources and trends both open NewsListActivity, told apart by the type extra, 1
        // and 2.
        Screens.tap(activity, R.id.tv_teacher_resource);
        Intent resources = Screens.started(activity, NewsListActivity.class);
        assertEquals("1", resources.getStringExtra("type"));
        Screens.tap(activity, R.id.tv_trends);
        assertEquals("2", Screens.started(activity).getStringExtra("type"));
        // The tutoring icon leaves the app and opens HomeCTCSOLURL with ACTION_VIEW.
        Screens.tap(activity, R.id.iv_fudao);
        Intent tutoring = Screens.started(activity);
        assertEquals(Intent.ACTION_VIEW, tutoring.getAction());
        assertEquals(URL.HomeCTCSOLURL, tutoring.getDataString());
    }

    @Test
    public void theAdviserDialogCopiesTheWeChatIdAndDials() {
        MainActivity activity = Screens.home();
        Screens.tap(activity, R.id.iv_adviser);
        AdviserDialog adviser = Screens.waitFor(AdviserDialog.class);
        // Tapping the WeChat id copies the adviser_tv1 text to the clipboard and toasts
        // adviser_tv4. With no WeChat installed, a later toast asks the user to install the
        // client.
        Screens.tap(adviser, R.id.tv_adviser_wx);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.adviser_tv1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.adviser_tv4)));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Calling uses ACTION_DIAL, which only fills in the dialer and needs no CALL_PHONE
        // permission, unlike the contact page tested in IctpTest.
        Screens.tap(adviser, R.id.tv_adviser_tel);
        Intent dial = Screens.started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:860000000000", dial.getDataString());

        // Once a WeChat launcher is registered, the same tap starts that app's package instead of
        // showing the install toast.
        ComponentName launcher = Screens.installWeChat();
        Screens.tap(adviser, R.id.tv_adviser_wx);
        assertEquals(launcher.getPackageName(), Screens.started(activity).getComponent().getPackageName());
    }

    @Test
    public void eachBottomTabHasItsOwnIcon() {
        MainActivity activity = Screens.home();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        // Each of the four tabs is expected to show its own _select drawable, indexed in tab
        // order.
        int[] icons = {R.drawable.main_img1_select, R.drawable.main_img2_select, R.drawable.main_img3_select, R.drawable.main_img4_select};
        for (int i = 0; i < 4; i++) {
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_image);
            assertEquals(icons[i], Screens.icon(icon));
        }
    }
}
