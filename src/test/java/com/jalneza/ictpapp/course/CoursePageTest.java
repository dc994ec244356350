/*
 * Robolectric tests drive the course page activities, VideoStudyActivity and VideoStudyActivity2,
 * against the stub server that Host.server() provides. They check course details, the catalogue
 * tab, comments, the favourite heart, buying and package applications. Most tests open a page
 * through Screens helpers and act on it with taps, clicks and typing. They then check visible
 * texts, toasts, started intents, or records in the stub Store such as a user's favourites,
 * comments and orders. Tests that need a user call Screens.signIn with their own address first;
 * the rest run logged out and expect the 请先登录 toast or a hidden control.
 */
package com.jalneza.ictpapp.course;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.home.SignAskActivity;
import com.jalneza.ictpapp.activity.order.OrderCommendActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;
import per.wsj.library.AndRatingBar;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {

    @Before
    public void setUp() {
        // Host.server() runs before every test, so the stub server exists before any page is
        // built; later calls use its baseUrl() to build the expected video addresses.
        Host.server();
    }

    /**
     * Clicks the tab named by title in the page's study_mi view, then waits until the view with id
     * list both exists and has an adapter set, so callers can read items at once. Callers pair the
     * title with its list, as in 目录 with rv_catalogue and 评价 with rv_comment.
     */
    private static RecyclerView tab(VideoStudyActivity page, String title, int list) {
        Screens.click(page.findViewById(R.id.study_mi), title);
        Host.idleUntil(() -> page.findViewById(list) != null && ((RecyclerView) page.findViewById(list)).getAdapter() != null);
        return page.findViewById(list);
    }

    @Test
    public void aRecommendedCourseFromHomeShowsItsInfoAndVideo() {
        MainActivity main = Screens.main();
        RecyclerView recommended = main.findViewById(R.id.rv_recommend_course);
        Screens.tap(Screens.row(recommended, "汉语语言要素教学"));
        VideoStudyActivity page = Screens.coursePage(main);

        // The next-start line comes from the server's course data, so the test waits for it before
        // reading every text; if a string is missing, the whole text list is printed in the
        // assertion message.
        Host.idleUntil(() -> Host.texts(page).contains("下次开课时间：2025-09-01"));
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("汉语语言要素教学", "语音教学", "汉字教学",
                "语音、词汇、语法、汉字四大要素的教学方法。", "　　北京语言大学副教授，从事国际中文教学二十年。")));
        Jzvd player = page.findViewById(R.id.jz_video);
        // The expected URL is the server base URL plus the course video path, which for course 101
        // is video/course/101.mp4.
        assertEquals(Host.server().baseUrl() + "video/course/101.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void theEarlierCoursePageNamesAndIntroducesTheTeacher() {
        // VideoStudyActivity2 is built directly from an intent that carries only the courseId
        // extra, rather than through Screens.coursePage.
        Intent intent = new Intent(Screens.app(), VideoStudyActivity2.class).putExtra("courseId", "101");
        VideoStudyActivity2 page = Robolectric.buildActivity(VideoStudyActivity2.class, intent).setup().get();
        Host.idleUntil(() -> Host.texts(page).contains("2025-09-01"));
        assertEquals("王芳", Screens.text(page, R.id.tv_teacher_name));
        assertEquals("北京语言大学副教授，从事国际中文教学二十年。", Screens.text(page, R.id.tv_teacher_introduce));
    }

    @Test
    public void theCatalogueFoldsAndPlaysAnOpenLessonButNotALockedOne() {
        // coursePage takes a course id and a package letter; the courses outside a package (112 to
        // 114) pass an empty string.
        VideoStudyActivity page = Screens.coursePage("101", "A");
        RecyclerView units = tab(page, "目录", R.id.rv_catalogue);
        // Course 101 has two units and they start folded, so a lesson title such as 课程导入 is absent
        // until the first row's fold icon iv_zhedie is tapped.
        Host.idleUntil(() -> units.getAdapter().getItemCount() == 2 && units.getChildCount() > 0);
        assertTrue(Host.texts(units).containsAll(Arrays.asList("第1单元", "语音与词汇", "第2单元", "语法与汉字")));
        assertNull(Screens.withText(units, "课程导入"));
        Screens.tap(units.getChildAt(0), R.id.iv_zhedie);
        Host.idleUntil(() -> Screens.withText(units, "课程导入") != null);

        // An open lesson starts playback: the player's URL becomes the lesson path 101-1-1 and its
        // state is STATE_PREPARING.
        Screens.click(units, "课程导入");
        Jzvd player = page.findViewById(R.id.jz_video);
        assertEquals(Host.server().baseUrl() + "video/lesson/101-1-1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        // A locked lesson shows the 暂无权限观看 toast and leaves the player on the earlier lesson's
        // URL.
        Screens.click(units, "声调教学");
        assertEquals("暂无权限观看", ShadowToast.getTextOfLatestToast());
        assertEquals(Host.server().baseUrl() + "video/lesson/101-1-1.mp4", player.jzDataSource.getCurrentUrl());

        // Tapping the same fold icon again collapses the unit, and its lessons disappear from the
        // list.
        Screens.tap(units.getChildAt(0), R.id.iv_zhedie);
        Host.idleUntil(() -> Screens.withText(units, "课程导入") == null);
    }

    @Test
    public void anOpenUnitScrolledAwayLeavesTheOtherUnitsFolded() {
        // Course 114 has enough rows to scroll. Only the first unit is opened, then the list
        // scrolls down 30 pixels at a time, idling after each step, until it cannot move any
        // further.
        VideoStudyActivity page = Screens.coursePage("114", "");
        RecyclerView units = tab(page, "目录", R.id.rv_catalogue);
        Host.idleUntil(() -> units.getChildCount() > 0);
        Screens.tap(units.getChildAt(0), R.id.iv_zhedie);
        Host.idleUntil(() -> Screens.withText(units, "平台介绍") != null);
        while (units.canScrollVertically(1)) {
            units.scrollBy(0, 30);
            Screens.idle();
        }
        assertTrue(Host.texts(units).toString(), Host.texts(units).containsAll(Arrays.asList("第6单元", "课后辅导")));
        // Scrolling rebinds recycled rows, so this checks that the first unit's open state is not
        // carried into the rows of later units.
        for (String lesson : new String[]{"设备调试", "直播技巧", "录课流程", "测评工具", "作业批改"}) {
            assertNull(lesson, Screens.withText(units, lesson));
        }
    }

    @Test
    public void aCommentAddedFromTheCommentTabIsListedWithItsStars() {
        Screens.signIn("page-comment@example.com");
        VideoStudyActivity page = Screens.coursePage("105", "B");
        tab(page, "评价", R.id.rv_comment);
        Screens.tap(page, R.id.iv_addcomment);
        // The add icon opens OrderCommendActivity, and the form shows the course title.
        OrderCommendActivity form = Screens.open(page, OrderCommendActivity.class);
        assertTrue(Host.texts(form).contains("汉语教学设计与评估"));
        Screens.type(form, R.id.et_commend, "教案部分很实用");
        ((AndRatingBar) form.findViewById(R.id.start_score1)).setRating(4);
        // toastAfter returns the text of the toast raised by the submit tap. The saved comment is
        // then found in the Store by its text, and its course id and star count are checked.
        assertEquals("评论成功", Screens.toastAfter(() -> Screens.tap(form, R.id.tv_submit_commend)));
        Store.CourseComment saved = null;
        for (Store.CourseComment k : Screens.store().courseComments) if (k.text.equals("教案部分很实用")) saved = k;
        assertEquals("105", saved.courseId);
        assertEquals(4f, saved.star, 0f);

        // A fresh page is opened so the comments are loaded again. The author shows as
        // page-comment, the part of the sign-in address before the @, and the new row is the first
        // child with 4 stars.
        RecyclerView rows = tab(Screens.coursePage("105", "B"), "评价", R.id.rv_comment);
        Host.idleUntil(() -> Screens.withText(rows, "教案部分很实用") != null);
        assertTrue(Host.texts(rows).contains("page-comment"));
        AndRatingBar stars = rows.getChildAt(0).findViewById(R.id.arb_commend_star);
        assertEquals(4f, stars.getRating(), 0f);
    }

    @Test
    public void aCommentIsRefusedWhenLoggedOutAndCannotBeAddedWhereClosed() {
        // Logged out, an empty submit is refused with 请填写评论内容. A filled submit then gets 请先登录, and
        // the Store keeps no comment with that text.
        VideoStudyActivity page = Screens.coursePage("104", "B");
        tab(page, "评价", R.id.rv_comment);
        Screens.tap(page, R.id.iv_addcomment);
        OrderCommendActivity form = Screens.open(page, OrderCommendActivity.class);
        Screens.tap(form, R.id.tv_submit_commend);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        Screens.type(form, R.id.et_commend, "不登录也想评论");
        Screens.tap(form, R.id.tv_submit_commend);
        Host.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        for (Store.CourseComment k : Screens.store().courseComments) assertFalse(k.text.equals("不登录也想评论"));

        // Course 103 in package A hides the add icon on its comment tab.
        VideoStudyActivity closed = Screens.coursePage("103", "A");
        tab(closed, "评价", R.id.rv_comment);
        assertEquals(View.GONE, closed.findViewById(R.id.iv_addcomment).getVisibility());
    }

    @Test
    public void theHeartAddsAndRemovesTheFavourite() {
        // u is the Store's own user record, so its favourites can be read directly. The heart's
        // icon is xin_liang once the course is a favourite and hongxin after it is removed.
        Store.User u = Screens.signIn("page-fav@example.com");
        VideoStudyActivity page = Screens.coursePage("112", "");
        ImageView heart = page.findViewById(R.id.iv_collect);
        Screens.tap(heart);
        Host.idleUntil(() -> u.favourites.contains("112"));
        Host.idleUntil(() -> Screens.icon(heart) == R.drawable.xin_liang);

        // A second page for the same course must show xin_liang from the start, so the favourite
        // state is read when the page opens, not just kept from the earlier tap.
        VideoStudyActivity again = Screens.coursePage("112", "");
        ImageView heart2 = again.findViewById(R.id.iv_collect);
        Host.idleUntil(() -> Screens.icon(heart2) == R.drawable.xin_liang);
        Screens.tap(heart2);
        Host.idleUntil(() -> !u.favourites.contains("112") && Screens.icon(heart2) == R.drawable.hongxin);
    }

    @Test
    public void theHeartAsksToLogInWhenLoggedOut() {
        // Logged out, the toast is checked right after the tap, with no waiting in between.
        VideoStudyActivity page = Screens.coursePage("112", "");
        Screens.tap(page, R.id.iv_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingASingleCourseOpensItsNewOrder() {
        Store.User u = Screens.signIn("page-buy@example.com");
        VideoStudyActivity page = Screens.coursePage("113", "");
        // Course 113 hides the enquiry button. The select button creates an order and starts
        // OrderDetailsActivity with its order_id extra.
        assertEquals(View.GONE, page.findViewById(R.id.btn_enquire).getVisibility());
        Screens.tap(page, R.id.btn_select);
        Intent next = Screens.started(page, OrderDetailsActivity.class);
        // The order is looked up in the Store by that id. It must belong to the signed-in user,
        // have type teacher, contain only course 113 and have status 1.
        Store.Order order = Screens.store().orders.get(next.getStringExtra("order_id"));
        assertEquals(u.id, order.uid);
        assertEquals("teacher", order.type);
        assertEquals(Collections.singletonList("113"), order.courseIds);
        assertEquals(1, order.status);
    }

    @Test
    public void buyingWhenLoggedOutAsksToLogIn() {
        // The order count is taken before the tap and must be unchanged afterwards, so no order is
        // created while logged out.
        int orders = Screens.store().orders.size();
        Screens.tap(Screens.coursePage("113", ""), R.id.btn_select);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, Screens.store().orders.size());
    }

    @Test
    public void aPackageCourseAppliesForItselfOrItsPackageAfterConfirming() {
        Store.User u = Screens.signIn("page-apply@example.com");
        // Course 102 in package A shows ll_1 and hides ll_2. Selecting and confirming shows a
        // success dialog and adds 102 to chosenCourses. A second application for the course ends
        // with 申请失败.
        VideoStudyActivity page = Screens.coursePage("102", "A");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_2).getVisibility());

        Screens.tap(page, R.id.btn_select);
        Screens.tap(Screens.dialog(), R.id.tv_confirm);
        Host.idleUntil(() -> Screens.dialog().isShowing()
                && Screens.texts(Screens.dialog()).contains("申请成功，请等待老师联系"));
        assertTrue(u.chosenCourses.contains("102"));
        Screens.tap(Screens.dialog(), R.id.tv_confirm);

        Screens.click(page.getWindow().getDecorView(), "咨询A套餐");
        // ask is kept from the first 咨询A套餐 click and tapped again after the second click, so this
        // relies on the page showing that same dialog again; A is added to chosenPackages only
        // after confirm, not after cancel.
        Dialog ask = Screens.dialog();
        Screens.tap(ask, R.id.tv_cancel);
        assertFalse(u.chosenPackages.contains("A"));
        Screens.click(page.getWindow().getDecorView(), "咨询A套餐");
        Screens.tap(ask, R.id.tv_confirm);
        Screens.settle();
        assertTrue(u.chosenPackages.contains("A"));

        Screens.tap(page, R.id.btn_select);
        Screens.tap(Screens.dialog(), R.id.tv_confirm);
        Host.idleUntil(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPackageCourseOffersSignUpWhenLoggedOut() {
        // Logged out, package course 104 hides ll_1. The sign-up button starts SignAskActivity and
        // finishes the course page.
        VideoStudyActivity page = Screens.coursePage("104", "B");
        assertEquals(View.GONE, page.findViewById(R.id.ll_1).getVisibility());
        Screens.tap(page, R.id.btn_baoming);
        Screens.started(page, SignAskActivity.class);
        Screens.idle();
        assertTrue(page.isFinishing());
    }
}
