/*
 * Robolectric tests reach the earlier-courses page through the home screen's iv_old_ictp button
 * and check its single-course and package tabs. openFromHome returns the activity controller so a
 * test can drive the lifecycle, while fromHome returns only the activity. The package tests switch
 * tabs by title and wait for the 699 price. They then buy the bundle and check the resulting order
 * in the Store, or that no order or activity follows when the user is logged out or the page is
 * destroyed first.
 */
package com.jalneza.ictpapp.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.oldCourseActivity.OldCourseActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.fragment.oldCourse.CoursePackageFragment;
import com.jalneza.ictpapp.fragment.oldCourse.SingleCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldCourseTest {

    private static ActivityController<OldCourseActivity> openFromHome() {
        MainActivity main = Screens.main();
        Screens.tap(main, R.id.iv_old_ictp);
        // Robolectric records started activities instead of launching them, so the intent started
        // by the main screen is taken and passed to buildActivity along with its extras.
        ActivityController<OldCourseActivity> old = Robolectric.buildActivity(OldCourseActivity.class, Screens.started(main, OldCourseActivity.class)).setup();
        assertTrue(Host.texts(old.get()).containsAll(Arrays.asList("往期课程", "单门课程", "课程套餐")));
        return old;
    }

    private static OldCourseActivity fromHome() {
        return openFromHome().get();
    }

    @Test
    public void aSingleEarlierCourseOpensTheCoursePage() {
        OldCourseActivity old = fromHome();
        RecyclerView list = Screens.fragment(old, SingleCourseFragment.class).getView().findViewById(R.id.rv_oldCourse);
        List<String> texts = Host.texts(Screens.row(list, "少儿汉语教学"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("陈静", "面向少儿学习者的汉语教学方法与课堂游戏。", "¥299", "399")));
        // The single-course list has 4 rows. The chosen row shows its teacher, description, price
        // ¥299 and 399.
        assertEquals(4, list.getAdapter().getItemCount());

        // Tapping the row's view_sing_course starts VideoStudyActivity with courseId 111 and an
        // empty package extra.
        Screens.tap(Screens.row(list, "少儿汉语教学"), R.id.view_sing_course);
        Intent next = Screens.started(old, VideoStudyActivity.class);
        assertEquals("111", next.getStringExtra("courseId"));
        assertEquals("", next.getStringExtra("package"));
    }

    @Test
    public void theBundleListsItsCoursesAndBuysThemInOneOrder() {
        Store.User u = Screens.signIn("old-bundle@example.com");
        OldCourseActivity old = fromHome();
        Screens.click(old.findViewById(R.id.ti_old), "课程套餐");
        View bundle = Screens.fragment(old, CoursePackageFragment.class).getView();
        RecyclerView list = bundle.findViewById(R.id.rv_oldCourse);
        Host.idleUntil(() -> Host.texts(bundle).contains("699（RMB）"));
        assertTrue(Host.texts(Screens.row(list, "少儿汉语教学")).containsAll(Arrays.asList("1", "ChenJing", "¥299")));
        assertEquals(4, list.getAdapter().getItemCount());
        // The bundle shows a total of 897 for 3 courses and a package price of 699. Buying it
        // creates one order of type package for the signed-in user, listing course ids 111, 112
        // and 113 in that order.
        assertTrue(Host.texts(bundle).containsAll(Arrays.asList("合计3门课程，价格897（RMB）", "合计897（RMB），套餐优惠价699（RMB）")));

        Screens.tap(bundle, R.id.tv_buy_old_coursepackage);
        Intent next = Screens.started(old, OrderDetailsActivity.class);
        Store.Order order = Screens.store().orders.get(next.getStringExtra("order_id"));
        assertEquals(u.id, order.uid);
        assertEquals("package", order.type);
        assertEquals(Arrays.asList("111", "112", "113"), order.courseIds);
    }

    @Test
    public void closingThePageBeforeTheBundleOrderIsAnsweredOpensNothing() {
        Screens.signIn("old-close@example.com");
        // The controller is kept so the page can be paused, stopped and destroyed right after the
        // buy tap. After Screens.settle(), no started activity may be queued, so an answer that
        // arrives late opens nothing.
        ActivityController<OldCourseActivity> page = openFromHome();
        OldCourseActivity old = page.get();
        Screens.click(old.findViewById(R.id.ti_old), "课程套餐");
        View bundle = Screens.fragment(old, CoursePackageFragment.class).getView();
        Host.idleUntil(() -> Host.texts(bundle).contains("699（RMB）"));
        Screens.tap(bundle, R.id.tv_buy_old_coursepackage);
        page.pause().stop().destroy();
        Screens.settle();
        assertNull(shadowOf(old).peekNextStartedActivity());
    }

    @Test
    public void buyingTheBundleLoggedOutShowsTheServersAnswer() {
        OldCourseActivity old = fromHome();
        Screens.click(old.findViewById(R.id.ti_old), "课程套餐");
        View bundle = Screens.fragment(old, CoursePackageFragment.class).getView();
        Host.idleUntil(() -> Host.texts(bundle).contains("699（RMB）"));
        // The order count is taken before the tap. Logged out, the server's 请先登录 answer appears as
        // a toast and the count stays the same.
        int orders = Screens.store().orders.size();
        Screens.tap(bundle, R.id.tv_buy_old_coursepackage);
        Host.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, Screens.store().orders.size());
    }
}
