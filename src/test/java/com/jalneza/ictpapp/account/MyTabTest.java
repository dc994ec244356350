/*
 * Tests of the my tab in MainActivity: what it shows and stores for a signed-in user, how it
 * reacts to a token the store has replaced, requests to pause or resume study through StudyDialog
 * and a date picker, entries that need a login, sharing through the clipboard and SharedDialog,
 * and the about link. Tests change the user in Screens.store() before Ui.myTab() so that the tab's
 * load reads the changed data. applyFromTab is shared by the pause and resume tests and returns
 * the date it submitted, which each test then finds in the user's recorded requests.
 */
package com.jalneza.ictpapp.account;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.home.SchoolIntroductionActivity;
import com.jalneza.ictpapp.customView.SharedDialog;
import com.jalneza.ictpapp.customView.StudyDialog;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Reads the text of a view inside the tab's center view; the cast means only ids of TextViews
     * can be passed.
     */
    private static String shown(MainActivity main, int id) {
        return ((TextView) Ui.centerView(main).findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameCourseCountStudyStatusAndTheTwoLatestNotices() {
        Store.User user = Screens.signIn("tab1@example.com");
        user.name = "Ann";
        user.surname = "Lee";
        // With this study status the pause entry shows the resume label, and the tab stores the
        // same value in preferences.
        user.studyStatus = "06";
        // Two paid courses, so the tab stores the course count as "2".
        Ui.paidCourses(user.id, "101", "102");
        MainActivity main = Ui.myTab();

        assertEquals("Ann Lee", shown(main, R.id.tv_name));
        assertEquals("恢复学习", shown(main, R.id.tv_pause));
        assertEquals("・欢迎加入ICTP", shown(main, R.id.tv_notify1));
        // The first notice line is a fixed welcome text; the second is the title of the newest
        // notice that has no uid, i.e. one not addressed to a single user.
        Store.Notice latest = Screens.store().notices.stream().filter(n -> n.uid == null).max(Comparator.comparing(n -> n.time)).get();
        assertEquals("・" + latest.title, shown(main, R.id.tv_notify2));
        assertEquals("2", SharedPreferencesUtils.getUBuyCourse());
        assertEquals("06", SharedPreferencesUtils.getUStudy_status());
        // The stored head URL is the server base URL followed by the user's relative head path.
        assertEquals(Host.server().baseUrl() + user.head, SharedPreferencesUtils.getUHeadURL());
        assertEquals(View.VISIBLE, Ui.centerView(main).findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserBackToLogin() {
        Screens.signIn("tab2@example.com");
        String stale = SharedPreferencesUtils.getUtoken();
        // The second sign-in replaces the token; writing the first one back makes the tab load
        // with a token the store no longer holds.
        Screens.signIn("tab2@example.com");
        SharedPreferencesUtils.saveUtoken(Screens.app(), stale);
        MainActivity main = Ui.myTab();

        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtils.getUtoken());
        assertEquals("", SharedPreferencesUtils.getUid());
        // The tab must have asked for LoginActivity after dropping the credentials.
        Screens.forResult(main, LoginActivity.class);
        assertTrue(Ui.center(main).contains("登录/注册"));
    }

    /** Opens the study dialog from tv_pause, picks the date a year from today and confirms. */
    private static String applyFromTab(MainActivity main, String title) {
        // The entry opens StudyDialog, whose title depends on the user's study status.
        Screens.tap(Ui.centerView(main), R.id.tv_pause);
        Dialog study = Screens.dialog();
        assertTrue(study instanceof StudyDialog);
        assertTrue(Screens.texts(study).contains(title));
        // Confirming before a date is picked is refused with a toast.
        assertEquals("请选择时间", Screens.toastAfter(() -> Screens.tap(study, R.id.tv_confirm)));
        Screens.tap(study, R.id.tv_select_time);
        Dialog picker = Screens.dialog();
        // The year wheel moves one step forward, so the expected date is today plus one year,
        // formatted with Utils.getDate just as the dialog shows it.
        Screens.wheel(picker.findViewById(R.id.year), 1);
        Screens.tap(picker, R.id.tv_complete);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, 1);
        String day = Utils.getDate(date.getTime());
        assertEquals(day, ((TextView) study.findViewById(R.id.tv_select_time)).getText().toString());
        // Only a confirm with a date set submits the request.
        assertEquals("提交成功，请等待回复", Screens.toastAfter(() -> Screens.tap(study, R.id.tv_confirm)));
        return day;
    }

    @Test
    public void asksToPauseStudyFromAChosenDate() {
        Store.User user = Screens.signIn("tab3@example.com");
        String day = applyFromTab(Ui.myTab(), "申请暂停学习，请选择暂停日期");
        // The store records exactly one request: the request label, a space and the chosen date.
        assertEquals(Arrays.asList("暂停学习申请 " + day), user.requests);
    }

    @Test
    public void aPausedUserAsksToResume() {
        Store.User user = Screens.signIn("tab4@example.com");
        user.studyStatus = "06";
        String day = applyFromTab(Ui.myTab(), "申请恢复学习，请选择恢复日期");
        assertEquals(Arrays.asList("恢复学习申请 " + day), user.requests);
    }

    @Test
    public void loggedOutTheStudyScoreAndCertificateEntriesAskToLogIn() {
        MainActivity main = Ui.myTab();
        // A logged-out tab asks for LoginActivity; taking that request here means
        // peekNextStartedActivity at the end sees only what the three taps started.
        Screens.forResult(main, LoginActivity.class);
        for (int id : new int[]{R.id.tv_pause, R.id.tv_score, R.id.tv_certificate}) {
            assertEquals("请先登录", Screens.toastAfter(() -> Screens.tap(Ui.centerView(main), id)));
        }
        // null means none of the three entries started an activity; each only showed the login
        // toast.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void sharesTheAppLinkThroughTheClipboardAndOpensWeChat() {
        MainActivity main = Ui.myTab();
        // The pending login request is taken first so that Screens.started later returns the
        // activity the share tap started.
        Screens.forResult(main, LoginActivity.class);
        assertEquals("链接已复制，快去分享吧", Screens.toastAfter(() -> Screens.tap(Ui.centerView(main), R.id.tv_share)));
        ClipboardManager clipboard = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the app link behind a fixed prefix.
        assertEquals("【ICTP】" + URL.SharedAppURL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog share = Screens.dialog();
        assertTrue(share instanceof SharedDialog && share.isShowing());
        // With no WeChat installed, tapping the WeChat icon only shows a toast.
        assertEquals("请安装微信客户端", Screens.toastAfter(() -> Screens.tap(share, R.id.iv_shared_wx)));

        // After installWeChat the same tap starts the launcher component it returned.
        ComponentName launcher = Screens.installWeChat();
        Screens.tap(share, R.id.iv_shared_wx);
        assertEquals(launcher, Screens.started(main).getComponent());
    }

    @Test
    public void aboutOpensTheSchoolIntroduction() {
        MainActivity main = Ui.myTab();
        Screens.tap(Ui.centerView(main), R.id.tv_about);
        // Screens.open gives the SchoolIntroductionActivity the about tap started, so its texts
        // can be read.
        SchoolIntroductionActivity about = Screens.open(main, SchoolIntroductionActivity.class);
        assertTrue(Host.texts(about).containsAll(Arrays.asList("学校介绍", "联系我们")));
    }
}
