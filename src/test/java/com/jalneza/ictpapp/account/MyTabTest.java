package com.jalneza.ictpapp.account;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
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

    private static Store store() {
        return Host.server().store();
    }

    private static String shown(MainActivity main, int id) {
        return ((TextView) Ui.centerView(main).findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameCourseCountStudyStatusAndTheTwoLatestNotices() {
        String uid = Host.signIn("tab1@example.com", Ui.PASSWORD);
        Store.User user = store().users.get(uid);
        user.name = "Ann";
        user.surname = "Lee";
        user.studyStatus = "06";
        Ui.paidCourses(uid, "101", "102");
        MainActivity main = Ui.myTab();

        assertEquals("Ann Lee", shown(main, R.id.tv_name));
        assertEquals("恢复学习", shown(main, R.id.tv_pause));
        assertEquals("・欢迎加入ICTP", shown(main, R.id.tv_notify1));
        Store.Notice latest = store().notices.stream().filter(n -> n.uid == null).max(Comparator.comparing(n -> n.time)).get();
        assertEquals("・" + latest.title, shown(main, R.id.tv_notify2));
        assertEquals("2", SharedPreferencesUtils.getUBuyCourse());
        assertEquals("06", SharedPreferencesUtils.getUStudy_status());
        assertEquals(Host.server().baseUrl() + user.head, SharedPreferencesUtils.getUHeadURL());
        assertEquals(View.VISIBLE, Ui.centerView(main).findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserBackToLogin() {
        Host.signIn("tab2@example.com", Ui.PASSWORD);
        String stale = SharedPreferencesUtils.getUtoken();
        Host.signIn("tab2@example.com", Ui.PASSWORD);
        SharedPreferencesUtils.saveUtoken(Ui.app(), stale);
        MainActivity main = Ui.myTab();

        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtils.getUtoken());
        assertEquals("", SharedPreferencesUtils.getUid());
        Ui.nextForResult(main, LoginActivity.class);
        assertTrue(Ui.center(main).contains("登录/注册"));
    }

    /** Opens the study dialog from tv_pause, picks the date a year from today and confirms. */
    private static String applyFromTab(MainActivity main, String title) {
        Ui.click(Ui.centerView(main).findViewById(R.id.tv_pause));
        Dialog study = Ui.dialog();
        assertTrue(study instanceof StudyDialog);
        assertTrue(Host.texts(study.getWindow().getDecorView()).contains(title));
        assertEquals("请选择时间", Ui.toastAfter(() -> Ui.click(study, R.id.tv_confirm)));
        Ui.click(study, R.id.tv_select_time);
        Dialog picker = Ui.dialog();
        Ui.pick(picker.findViewById(R.id.year), 1);
        Ui.click(picker, R.id.tv_complete);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, 1);
        String day = Utils.getDate(date.getTime());
        assertEquals(day, ((TextView) study.findViewById(R.id.tv_select_time)).getText().toString());
        assertEquals("提交成功，请等待回复", Ui.toastAfter(() -> Ui.click(study, R.id.tv_confirm)));
        return day;
    }

    @Test
    public void asksToPauseStudyFromAChosenDate() {
        String uid = Host.signIn("tab3@example.com", Ui.PASSWORD);
        MainActivity main = Ui.myTab();
        String day = applyFromTab(main, "申请暂停学习，请选择暂停日期");
        assertEquals(Arrays.asList("暂停学习申请 " + day), store().users.get(uid).requests);
    }

    @Test
    public void aPausedUserAsksToResume() {
        String uid = Host.signIn("tab4@example.com", Ui.PASSWORD);
        store().users.get(uid).studyStatus = "06";
        MainActivity main = Ui.myTab();
        String day = applyFromTab(main, "申请恢复学习，请选择恢复日期");
        assertEquals(Arrays.asList("恢复学习申请 " + day), store().users.get(uid).requests);
    }

    @Test
    public void loggedOutTheStudyScoreAndCertificateEntriesAskToLogIn() {
        MainActivity main = Ui.myTab();
        Ui.nextForResult(main, LoginActivity.class);
        for (int id : new int[]{R.id.tv_pause, R.id.tv_score, R.id.tv_certificate}) {
            assertEquals("请先登录", Ui.toastAfter(() -> Ui.click(Ui.centerView(main).findViewById(id))));
        }
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void sharesTheAppLinkThroughTheClipboardAndOpensWeChat() {
        MainActivity main = Ui.myTab();
        Ui.nextForResult(main, LoginActivity.class);
        assertEquals("链接已复制，快去分享吧", Ui.toastAfter(() -> Ui.click(Ui.centerView(main).findViewById(R.id.tv_share))));
        ClipboardManager clipboard = (ClipboardManager) Ui.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【ICTP】" + URL.SharedAppURL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog share = Ui.dialog();
        assertTrue(share instanceof SharedDialog && share.isShowing());
        assertEquals("请安装微信客户端", Ui.toastAfter(() -> Ui.click(share, R.id.iv_shared_wx)));

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(Ui.app().getPackageManager()).installPackage(wx);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Ui.app().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(Ui.app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        Ui.click(share, R.id.iv_shared_wx);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void aboutOpensTheSchoolIntroduction() {
        MainActivity main = Ui.myTab();
        Ui.click(Ui.centerView(main).findViewById(R.id.tv_about));
        SchoolIntroductionActivity about = Ui.next(main, SchoolIntroductionActivity.class);
        assertTrue(Host.texts(about).containsAll(Arrays.asList("学校介绍", "联系我们")));
    }
}
