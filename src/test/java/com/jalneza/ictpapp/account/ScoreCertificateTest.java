package com.jalneza.ictpapp.account;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.certificate.CertificateApplyActiviy;
import com.jalneza.ictpapp.activity.score.MyScoreActivity;
import com.jalneza.ictpapp.customView.CustomDialog4;
import com.jalneza.ictpapp.customView.UpdateDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreCertificateTest {

    @Before
    public void pdfViewerKnowsPdf() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    private static Store store() {
        return Host.server().store();
    }

    private static void assertOpens(android.app.Activity from, File file) throws Exception {
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(file.getPath(), view.getData().getPath());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void listsMyScoresThenDownloadsAndOpensTheReport() throws Exception {
        String uid = Host.signIn("score1@example.com", Ui.PASSWORD);
        Ui.paidCourses(uid, "101", "111");
        MainActivity main = Ui.myTab();
        Ui.click(Ui.centerView(main).findViewById(R.id.tv_score));
        MyScoreActivity score = Ui.next(main, MyScoreActivity.class);
        RecyclerView rows = score.findViewById(R.id.rv_score_list);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        Ui.idle();
        assertTrue(Host.texts(rows.getChildAt(0)).containsAll(Arrays.asList("101", "汉语语言要素教学", "86", "90", "84", "88", "87")));

        assertEquals("正在下载，请稍后", Ui.toastAfter(() -> Ui.click(score, R.id.tv_downLoad_score)));
        File report = Ui.completeDownload(true);
        assertEquals("REPORT.pdf", report.getName());
        assertEquals("打开成绩单", Ui.text(score, R.id.tv_downLoad_score));
        Ui.click(score, R.id.tv_downLoad_score);
        assertOpens(score, report);
    }

    @Test
    public void aFailedDownloadKeepsTheDownloadButton() {
        String uid = Host.signIn("score2@example.com", Ui.PASSWORD);
        Ui.paidCourses(uid, "102");
        MainActivity main = Ui.myTab();
        Ui.click(Ui.centerView(main).findViewById(R.id.tv_score));
        MyScoreActivity score = Ui.next(main, MyScoreActivity.class);
        Ui.settle();
        Ui.click(score, R.id.tv_downLoad_score);
        assertEquals("下载失败", Ui.toastAfter(() -> Ui.completeDownload(false)));
        assertEquals("下载成绩单", Ui.text(score, R.id.tv_downLoad_score));
    }

    private static CertificateApplyActiviy openCertificates() {
        MainActivity main = Ui.myTab();
        Ui.click(Ui.centerView(main).findViewById(R.id.tv_certificate));
        CertificateApplyActiviy c = Ui.next(main, CertificateApplyActiviy.class);
        Ui.settle();
        return c;
    }

    private static String submit(CertificateApplyActiviy c) {
        return Ui.toastAfter(() -> Ui.click(c, R.id.tv_submit));
    }

    @Test
    public void appliesForACertificateThenDownloadsAndOpensIt() throws Exception {
        String uid = Host.signIn("cert1@example.com", Ui.PASSWORD);
        Store.User user = store().users.get(uid);
        user.name = "Ann"; user.surname = "Lee"; user.cname = "安"; user.csurname = "李"; user.sex = "女";
        user.birth = "1990-05-01"; user.address = "北京"; user.phone = "13800000000";
        Ui.paidCourses(uid, "101");
        CertificateApplyActiviy c = openCertificates();
        Ui.click(c, R.id.tv_apply_certificate);
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout_2).getVisibility());
        assertEquals("Ann", Ui.text(c, R.id.et_3));
        assertEquals("中国", Ui.text(c, R.id.tv7));
        assertEquals("申请已发送，请耐心等待", submit(c));
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout_1).getVisibility());
        String number = user.certificate.get("number");

        ((ViewPager) c.findViewById(R.id.vp_certificate)).setCurrentItem(1);
        RecyclerView rows = c.findViewById(R.id.rv_already_apply);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        Ui.idle();
        assertTrue(Host.texts(rows).containsAll(Arrays.asList("国际汉语教师证书", number, "下载证书")));
        Ui.click(rows.getChildAt(0).findViewById(R.id.apply_tv7));
        assertTrue(Ui.dialog() instanceof UpdateDialog && Host.texts(c).contains("是否下载证书"));
        Ui.click(Ui.dialog(), R.id.tv_downLoad);
        File certificate = Ui.completeDownload(true);
        assertEquals("ICTP_CERTIFICATE.pdf", certificate.getName());
        TextView state = rows.getChildAt(0).findViewById(R.id.apply_tv7);
        assertEquals("立即打开", state.getText().toString());
        Ui.click(state);
        assertOpens(c, certificate);
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndASecondApplicationIsRefused() {
        Host.signIn("cert2@example.com", Ui.PASSWORD);
        CertificateApplyActiviy c = openCertificates();
        Ui.click(c, R.id.tv_apply_certificate);
        assertEquals("英文名不能为空", submit(c));
        Ui.type(c, R.id.et_3, "Bo");
        Ui.type(c, R.id.et_4, "Wu");
        Ui.type(c, R.id.et_5, "博");
        assertEquals("中文姓不能为空", submit(c));
        Ui.type(c, R.id.et_6, "吴");
        assertEquals("性别不能为空", submit(c));
        Ui.click(c, R.id.tv8);
        Ui.click(Ui.dialog(), R.id.tv_man);
        assertEquals("出生年月日不能为空", submit(c));
        Ui.click(c, R.id.tv9);
        Ui.click(Ui.dialog(), R.id.tv_complete);
        assertEquals("地址不能为空", submit(c));
        Ui.type(c, R.id.et_10, "上海");
        assertEquals("电话不能为空", submit(c));
        Ui.type(c, R.id.et_11, "13900000000");
        assertEquals("申请已发送，请耐心等待", submit(c));

        CertificateApplyActiviy again = openCertificates();
        Ui.click(again, R.id.tv_apply_certificate);
        assertTrue(Ui.dialog() instanceof CustomDialog4 && Host.texts(again).contains("您已提交过申请"));
        assertEquals(View.GONE, again.findViewById(R.id.layout_2).getVisibility());
    }

    @Test
    public void withoutAnApplicationMyCertificatesSaysThereIsNone() {
        Host.signIn("cert3@example.com", Ui.PASSWORD);
        CertificateApplyActiviy c = openCertificates();
        ((ViewPager) c.findViewById(R.id.vp_certificate)).setCurrentItem(1);
        Ui.settle();
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout4).getVisibility());
        assertTrue(Host.texts(c).contains("还未获取任何证书"));
    }
}
