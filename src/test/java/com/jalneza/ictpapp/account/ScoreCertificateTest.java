/*
 * Robolectric tests that drive the score and certificate screens from the my tab and check them
 * against the stub server's Store: the rows shown, the download flow and the Intent that opens the
 * fetched PDF. Each test signs a user in through Screens, seeds data (a paid order through
 * Ui.paidCourses, or certificate fields on the Store user), opens the screen from MainActivity's
 * center view and waits with Host.idleUntil or Screens.settle before reading views. The two
 * @Before methods reset process-wide state: a PDF mapping in the shadow MimeTypeMap and
 * FileProvider's path cache. assertOpens is the final check for both downloaded files.
 */
package com.jalneza.ictpapp.account;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.certificate.CertificateApplyActiviy;
import com.jalneza.ictpapp.activity.score.MyScoreActivity;
import com.jalneza.ictpapp.customView.CustomDialog4;
import com.jalneza.ictpapp.customView.UpdateDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreCertificateTest {

    @Before
    public void pdfViewerKnowsPdf() {
        // Robolectric's MimeTypeMap starts without this mapping, and the "application/pdf" type
        // checked in assertOpens depends on it being registered before each test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    @Before
    public void forgetEarlierTestsFolders() throws ReflectiveOperationException {
        // FileProvider keeps each authority's folders in a static map; Robolectric gives each test new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection with setAccessible is the only way in;
        // the clear runs in @Before so it happens before any screen in this test asks FileProvider
        // for a content URI.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The screen hands a viewer the file through the app's FileProvider, with the right to read it. */
    private static void assertOpens(android.app.Activity from, File file) throws Exception {
        // Screens.started gives the Intent the activity started last, so assertOpens must run
        // right after the tap that opens the file and before anything else starts an activity.
        Intent view = Screens.started(from);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The expected URI is built from the same file with the same authority string, which ties
        // the screen to that authority.
        assertEquals(FileProvider.getUriForFile(from, "com.jalneza.ictpapp.fileprovider", file), view.getData());
        // The read grant is tested as a bit, since the Intent may carry other flags alongside it.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // ISO-8859-1 maps each byte to exactly one char, so the first four bytes compare as "%PDF"
        // whatever binary data follows.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void listsMyScoresThenDownloadsAndOpensTheReport() throws Exception {
        String uid = Screens.signIn("score1@example.com").id;
        // One paid order holding two course ids, which is why the list below is awaited at exactly
        // two items.
        Ui.paidCourses(uid, "101", "111");
        MainActivity main = Ui.myTab();
        Screens.tap(Ui.centerView(main), R.id.tv_score);
        MyScoreActivity score = Screens.open(main, MyScoreActivity.class);
        RecyclerView rows = score.findViewById(R.id.rv_score_list);
        // The adapter count covers the network answer; the idle that follows lets RecyclerView lay
        // out its children so getChildAt(0) is not null.
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        Screens.idle();
        // Labels and values alternate in view order as Host.texts collects them; the total is
        // compared as the screen shows it, not computed here.
        assertEquals(Arrays.asList("课程编号：", "101", "课程名称：", "汉语语言要素教学", "作业成绩：", "86", "讨论成绩：", "90",
                "测试成绩：", "84", "课程考试成绩：", "88", "总成绩：", "87"), Host.texts(rows.getChildAt(0)));

        // The toast is captured from the tap itself, before the download has finished.
        assertEquals("正在下载，请稍后", Screens.toastAfter(() -> Screens.tap(score, R.id.tv_downLoad_score)));
        // Completing the pending download as a success returns the saved file; the screen must
        // then switch the button's label.
        File report = Screens.completeDownload(true);
        assertEquals("REPORT.pdf", report.getName());
        assertEquals("打开成绩单", Screens.text(score, R.id.tv_downLoad_score));
        // The same view now opens the report instead of downloading again, because its label
        // changed.
        Screens.tap(score, R.id.tv_downLoad_score);
        assertOpens(score, report);
    }

    @Test
    public void aFailedDownloadKeepsTheDownloadButton() {
        String uid = Screens.signIn("score2@example.com").id;
        Ui.paidCourses(uid, "102");
        MainActivity main = Ui.myTab();
        Screens.tap(Ui.centerView(main), R.id.tv_score);
        MyScoreActivity score = Screens.open(main, MyScoreActivity.class);
        // Waits for the score list's answer, so the download starts from a loaded screen.
        Screens.settle();
        Screens.tap(score, R.id.tv_downLoad_score);
        // The failure toast has to appear while the download completes with false, and the button
        // must keep its download label so the user can try again.
        assertEquals("下载失败", Screens.toastAfter(() -> Screens.completeDownload(false)));
        assertEquals("下载成绩单", Screens.text(score, R.id.tv_downLoad_score));
    }

    /**
     * Shared by the certificate tests: opens the screen through the my tab's certificate entry and
     * lets its requests settle before returning.
     */
    private static CertificateApplyActiviy openCertificates() {
        MainActivity main = Ui.myTab();
        Screens.tap(Ui.centerView(main), R.id.tv_certificate);
        CertificateApplyActiviy c = Screens.open(main, CertificateApplyActiviy.class);
        Screens.settle();
        return c;
    }

    private static String submit(CertificateApplyActiviy c) {
        // Returns the toast text, since both the validation errors and the success are reported
        // only through a toast.
        return Screens.toastAfter(() -> Screens.tap(c, R.id.tv_submit));
    }

    @Test
    public void appliesForACertificateThenDownloadsAndOpensIt() throws Exception {
        Store.User user = Screens.signIn("cert1@example.com");
        // The fields set on the Store user before the screen opens are what the form must prefill;
        // et_3 is checked for the English name and tv7 for a fixed country.
        user.name = "Ann"; user.surname = "Lee"; user.cname = "安"; user.csurname = "李"; user.sex = "女";
        user.birth = "1990-05-01"; user.address = "北京"; user.phone = "13800000000";
        Ui.paidCourses(user.id, "101");
        CertificateApplyActiviy c = openCertificates();
        Screens.tap(c, R.id.tv_apply_certificate);
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout_2).getVisibility());
        assertEquals("Ann", Screens.text(c, R.id.et_3));
        assertEquals("中国", Screens.text(c, R.id.tv7));
        assertEquals("申请已发送，请耐心等待", submit(c));
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout_1).getVisibility());
        // The submit leaves a certificate map on the user; its number is read back so the list
        // check below does not hard-code it.
        String number = user.certificate.get("number");

        ((ViewPager) c.findViewById(R.id.vp_certificate)).setCurrentItem(1);
        // Page 1 of the pager, selected just above, holds the applied-certificates list.
        RecyclerView rows = c.findViewById(R.id.rv_already_apply);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        Screens.idle();
        assertTrue(Host.texts(rows).containsAll(Arrays.asList("国际汉语教师证书", number, "下载证书")));
        Screens.tap(rows.getChildAt(0), R.id.apply_tv7);
        // The question text is looked up among all the activity's texts, and the dialog must be an
        // UpdateDialog.
        assertTrue(Screens.dialog() instanceof UpdateDialog && Host.texts(c).contains("是否下载证书"));
        Screens.tap(Screens.dialog(), R.id.tv_downLoad);
        File certificate = Screens.completeDownload(true);
        assertEquals("ICTP_CERTIFICATE_0.pdf", certificate.getName());
        TextView state = rows.getChildAt(0).findViewById(R.id.apply_tv7);
        // The label is re-read from the row after the download, since the same row view changes
        // its text.
        assertEquals("立即打开", state.getText().toString());
        Screens.tap(state);
        assertOpens(c, certificate);
    }

    @Test
    public void closingMyCertificatesLeavesNoDownloadReceiverBehind() {
        Store.User user = Screens.signIn("cert4@example.com");
        // A LinkedHashMap holding number and time makes the user already own a certificate, so the
        // list gets a row without going through the form.
        user.certificate = new LinkedHashMap<>();
        user.certificate.put("number", "ICTP2026000099");
        user.certificate.put("time", "2026-01-01");
        MainActivity main = Ui.myTab();
        Screens.tap(Ui.centerView(main), R.id.tv_certificate);
        // Built through an ActivityController from the started Intent, so the test can drive
        // pause, stop and destroy itself.
        ActivityController<CertificateApplyActiviy> c =
                Robolectric.buildActivity(CertificateApplyActiviy.class, Screens.started(main, CertificateApplyActiviy.class)).setup();
        ((ViewPager) c.get().findViewById(R.id.vp_certificate)).setCurrentItem(1);
        RecyclerView rows = c.get().findViewById(R.id.rv_already_apply);
        Host.idleUntil(() -> rows.getChildCount() > 0);
        // After full teardown, the shadow application must hold no receiver that still matches the
        // apply_download_success action.
        c.pause().stop().destroy();
        assertTrue(shadowOf(Screens.app()).getReceiversForIntent(new Intent("apply_download_success")).isEmpty());
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndASecondApplicationIsRefused() {
        Screens.signIn("cert2@example.com");
        CertificateApplyActiviy c = openCertificates();
        Screens.tap(c, R.id.tv_apply_certificate);
        // Validation reports only the first empty field; each step fills the field just named and
        // submits again, walking the form in order.
        assertEquals("英文名不能为空", submit(c));
        Screens.type(c, R.id.et_3, "Bo");
        Screens.type(c, R.id.et_4, "Wu");
        Screens.type(c, R.id.et_5, "博");
        // et_3 to et_5 are filled now, so the next gap is the Chinese surname in et_6.
        assertEquals("中文姓不能为空", submit(c));
        Screens.type(c, R.id.et_6, "吴");
        assertEquals("性别不能为空", submit(c));
        Screens.tap(c, R.id.tv8);
        // Sex and birth date are set through dialogs; tapping tv_man or tv_complete closes them
        // with a value.
        Screens.tap(Screens.dialog(), R.id.tv_man);
        assertEquals("出生年月日不能为空", submit(c));
        Screens.tap(c, R.id.tv9);
        Screens.tap(Screens.dialog(), R.id.tv_complete);
        assertEquals("地址不能为空", submit(c));
        Screens.type(c, R.id.et_10, "上海");
        assertEquals("电话不能为空", submit(c));
        Screens.type(c, R.id.et_11, "13900000000");
        assertEquals("申请已发送，请耐心等待", submit(c));

        // Reopening the screen reads the Store again, where the first application now exists.
        CertificateApplyActiviy again = openCertificates();
        Screens.tap(again, R.id.tv_apply_certificate);
        // Instead of the form the screen shows a CustomDialog4, and layout_2 stays hidden.
        assertTrue(Screens.dialog() instanceof CustomDialog4 && Host.texts(again).contains("您已提交过申请"));
        assertEquals(View.GONE, again.findViewById(R.id.layout_2).getVisibility());
    }

    @Test
    public void withoutAnApplicationMyCertificatesSaysThereIsNone() {
        Screens.signIn("cert3@example.com");
        CertificateApplyActiviy c = openCertificates();
        ((ViewPager) c.findViewById(R.id.vp_certificate)).setCurrentItem(1);
        Screens.settle();
        // With no certificate on the user, layout4 shows in place of the list.
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout4).getVisibility());
        assertTrue(Host.texts(c).contains("还未获取任何证书"));
    }
}
