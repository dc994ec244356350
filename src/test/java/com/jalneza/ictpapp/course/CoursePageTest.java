package com.jalneza.ictpapp.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.activity.order.OrderCommendActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;
import per.wsj.library.AndRatingBar;
import stubserver.Store;

import static com.jalneza.ictpapp.course.Screens.click;
import static com.jalneza.ictpapp.course.Screens.rowsShown;
import static com.jalneza.ictpapp.course.Screens.signIn;
import static com.jalneza.ictpapp.course.Screens.store;
import static com.jalneza.ictpapp.course.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** The course page as the lists open it: extras "courseId" and "package". */
    private static VideoStudyActivity open(String courseId, String pkg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStudyActivity.class)
                .putExtra("courseId", courseId).putExtra("package", pkg);
        VideoStudyActivity page = Robolectric.buildActivity(VideoStudyActivity.class, intent).setup().get();
        Host.idleUntil(() -> page.getcourseInfo() != null);
        return page;
    }

    private static RecyclerView tab(VideoStudyActivity page, String title, int list) {
        click(page.findViewById(R.id.study_mi), title);
        Host.idleUntil(() -> page.findViewById(list) != null && ((RecyclerView) page.findViewById(list)).getAdapter() != null);
        return page.findViewById(list);
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRecommendedCourseFromHomeShowsItsInfoAndVideo() {
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recommended = main.findViewById(R.id.rv_recommend_course);
        Screens.row(recommended, "汉语语言要素教学").performClick();
        VideoStudyActivity page = Screens.coursePage(main);

        Host.idleUntil(() -> Host.texts(page).contains("下次开课时间：2025-09-01"));
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("汉语语言要素教学", "语音教学", "汉字教学",
                "语音、词汇、语法、汉字四大要素的教学方法。", "　　北京语言大学副教授，从事国际中文教学二十年。")));
        Jzvd player = page.findViewById(R.id.jz_video);
        assertEquals(Host.server().baseUrl() + "video/course/101.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void theCatalogueFoldsAndPlaysAnOpenLessonButNotALockedOne() {
        VideoStudyActivity page = open("101", "A");
        RecyclerView units = tab(page, "目录", R.id.rv_catalogue);
        rowsShown(units, 2);
        assertTrue(Host.texts(units).containsAll(Arrays.asList("第1单元", "语音与词汇", "第2单元", "语法与汉字")));
        assertNull(withText(units, "课程导入"));
        units.getChildAt(0).findViewById(R.id.iv_zhedie).performClick();
        Host.idleUntil(() -> withText(units, "课程导入") != null);

        click(units, "课程导入");
        Jzvd player = page.findViewById(R.id.jz_video);
        assertEquals(Host.server().baseUrl() + "video/lesson/101-1-1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        click(units, "声调教学");
        assertEquals("暂无权限观看", ShadowToast.getTextOfLatestToast());
        assertEquals(Host.server().baseUrl() + "video/lesson/101-1-1.mp4", player.jzDataSource.getCurrentUrl());

        units.getChildAt(0).findViewById(R.id.iv_zhedie).performClick();
        Host.idleUntil(() -> withText(units, "课程导入") == null);
    }

    @Test
    public void aCommentAddedFromTheCommentTabIsListedWithItsStars() {
        signIn("page-comment@example.com");
        VideoStudyActivity page = open("105", "B");
        tab(page, "评价", R.id.rv_comment);
        page.findViewById(R.id.iv_addcomment).performClick();
        OrderCommendActivity form = Screens.follow(page, OrderCommendActivity.class);
        assertTrue(Host.texts(form).contains("汉语教学设计与评估"));
        ((EditText) form.findViewById(R.id.et_commend)).setText("教案部分很实用");
        ((AndRatingBar) form.findViewById(R.id.start_score1)).setRating(4);
        form.findViewById(R.id.tv_submit_commend).performClick();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null && "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.CourseComment saved = null;
        for (Store.CourseComment k : store().courseComments) if (k.text.equals("教案部分很实用")) saved = k;
        assertEquals("105", saved.courseId);
        assertEquals(4f, saved.star, 0f);

        RecyclerView rows = tab(open("105", "B"), "评价", R.id.rv_comment);
        Host.idleUntil(() -> withText(rows, "教案部分很实用") != null);
        assertTrue(Host.texts(rows).contains("page-comment"));
        AndRatingBar stars = rows.getChildAt(0).findViewById(R.id.arb_commend_star);
        assertEquals(4f, stars.getRating(), 0f);
    }

    @Test
    public void aCommentIsRefusedWhenLoggedOutAndCannotBeAddedWhereClosed() {
        VideoStudyActivity page = open("104", "B");
        tab(page, "评价", R.id.rv_comment);
        page.findViewById(R.id.iv_addcomment).performClick();
        OrderCommendActivity form = Screens.follow(page, OrderCommendActivity.class);
        form.findViewById(R.id.tv_submit_commend).performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_commend)).setText("不登录也想评论");
        form.findViewById(R.id.tv_submit_commend).performClick();
        Host.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        for (Store.CourseComment k : store().courseComments) assertFalse(k.text.equals("不登录也想评论"));

        VideoStudyActivity closed = open("103", "A");
        tab(closed, "评价", R.id.rv_comment);
        assertEquals(View.GONE, closed.findViewById(R.id.iv_addcomment).getVisibility());
    }

    @Test
    public void theHeartAddsAndRemovesTheFavourite() {
        Store.User u = signIn("page-fav@example.com");
        VideoStudyActivity page = open("112", "");
        ImageView heart = page.findViewById(R.id.iv_collect);
        heart.performClick();
        Host.idleUntil(() -> u.favourites.contains("112"));
        Host.idleUntil(() -> icon(heart) == R.drawable.xin_liang);

        VideoStudyActivity again = open("112", "");
        ImageView heart2 = again.findViewById(R.id.iv_collect);
        Host.idleUntil(() -> icon(heart2) == R.drawable.xin_liang);
        heart2.performClick();
        Host.idleUntil(() -> !u.favourites.contains("112") && icon(heart2) == R.drawable.hongxin);
    }

    @Test
    public void theHeartAsksToLogInWhenLoggedOut() {
        VideoStudyActivity page = open("112", "");
        page.findViewById(R.id.iv_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingASingleCourseOpensItsNewOrder() {
        Store.User u = signIn("page-buy@example.com");
        VideoStudyActivity page = open("113", "");
        assertEquals(View.GONE, page.findViewById(R.id.btn_enquire).getVisibility());
        page.findViewById(R.id.btn_select).performClick();
        Host.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        Store.Order order = store().orders.get(next.getStringExtra("order_id"));
        assertEquals(u.id, order.uid);
        assertEquals("teacher", order.type);
        assertEquals(Collections.singletonList("113"), order.courseIds);
        assertEquals(1, order.status);
    }

    @Test
    public void buyingWhenLoggedOutAsksToLogIn() {
        int orders = store().orders.size();
        open("113", "").findViewById(R.id.btn_select).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, store().orders.size());
    }

    @Test
    public void aPackageCourseAppliesForItselfOrItsPackageAfterConfirming() {
        Store.User u = signIn("page-apply@example.com");
        VideoStudyActivity page = open("102", "A");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_2).getVisibility());

        page.findViewById(R.id.btn_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请成功，请等待老师联系"));
        assertTrue(u.chosenCourses.contains("102"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        click(page.getWindow().getDecorView(), "咨询A套餐");
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(u.chosenPackages.contains("A"));
        click(page.getWindow().getDecorView(), "咨询A套餐");
        ask.findViewById(R.id.tv_confirm).performClick();
        Host.idleUntil(() -> u.chosenPackages.contains("A"));

        page.findViewById(R.id.btn_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Host.idleUntil(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPackageCourseOffersSignUpWhenLoggedOut() {
        VideoStudyActivity page = open("104", "B");
        assertEquals(View.GONE, page.findViewById(R.id.ll_1).getVisibility());
        page.findViewById(R.id.btn_baoming).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SignAskActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
