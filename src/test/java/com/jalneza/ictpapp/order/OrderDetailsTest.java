/*
 * Tests of the order details screen. One follows an unpaid order's countdown on the paused main
 * looper, then cancels it. Another leaves the screen while the cancel answer is still queued and
 * checks that no dialog appears later. A third writes statuses and a zero deadline into the Store
 * and checks which layout block each details page makes visible. The last checks the paid order's
 * list of recommended courses and the page a tile opens. Visibility is read through
 * OrderFlow.shown. Pages come from buy or from a row of my orders.
 */
package com.jalneza.ictpapp.order;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.jalneza.ictpapp.order.OrderFlow.buy;
import static com.jalneza.ictpapp.order.OrderFlow.details;
import static com.jalneza.ictpapp.order.OrderFlow.order;
import static com.jalneza.ictpapp.order.OrderFlow.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Test
    public void anUnpaidOrderCountsDownAndCancellingReloadsItAsCancelled() {
        Screens.signIn("cancel@order.test");
        OrderDetailsActivity details = buy("111");
        // A fresh order is unpaid: layout 2 and the pay bar show, and the recommendation list is
        // hidden.
        assertTrue(shown(details, R.id.layout_details2) && shown(details, R.id.rl_pay) && !shown(details, R.id.rv_like));
        TextView countDown = details.findViewById(R.id.tv_count_down);
        int before = seconds(countDown.getText().toString());
        // The countdown reads h:mm:ss. Just after buying it is past 29 minutes but under 30, which
        // leaves room for the seconds spent loading.
        assertTrue(before > 29 * 60 && before < 30 * 60);
        // Each one-second step of the main looper should tick the countdown down by exactly one,
        // so three steps take 1795 to 1792.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(before - 3, seconds(countDown.getText().toString()));

        Screens.tap(details, R.id.tv_cancel_order);
        // The cancel reloads the details; layout 3 appearing marks that the reload is done.
        Host.idleUntil(() -> shown(details, R.id.layout_details3));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(details, R.id.rl_pay) || shown(details, R.id.layout_details2));
        assertEquals("订单已取消", ((TextView) details.findViewById(R.id.tv_order3)).getText().toString());
        // Status 2 is how the Store records a cancelled order.
        assertEquals(2, order("cancel@order.test", "111").status);
    }

    @Test
    public void leavingBeforeTheCancelAnswersShowsNothingMore() throws InterruptedException {
        String email = "leave@order.test";
        Screens.signIn(email);
        VideoStudyActivity course = Screens.coursePage("111", "");
        Screens.tap(course, R.id.btn_select);
        // Building the activity by hand keeps its controller, so the screen can be paused, stopped
        // and destroyed before the reply runs.
        ActivityController<OrderDetailsActivity> page = Robolectric.buildActivity(OrderDetailsActivity.class,
                Screens.started(course, OrderDetailsActivity.class)).setup();
        OrderFlow.loaded(page.get()).findViewById(R.id.tv_cancel_order).performClick();
        // The stand-in takes the cancel; its answer waits on the main looper, which is not run yet.
        for (long end = System.currentTimeMillis() + 10000; order(email, "111").status != 2
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Destroys the screen first, then clears earlier dialogs, so Screens.dialog reports only
        // what the late reply might open.
        page.pause().stop().destroy();
        ShadowDialog.reset();
        Screens.settle();
        assertEquals(2, order(email, "111").status);
        assertNull(Screens.dialog());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eachStatusHasItsLayout() {
        String email = "layouts@order.test";
        Screens.signIn(email);
        buy("111");
        buy("112");
        buy("113");
        order(email, "111").status = 20;
        // A zero deadline lets the order expire; by the time its details show, the Store holds
        // status 3, closed.
        order(email, "112").deadline = 0;
        order(email, "113").status = 5;

        MyOrderActivity orders = OrderFlow.myOrders();
        Host.idleUntil(() -> OrderFlow.rows(orders).getChildCount() == 3);
        // Rows are newest first: row 2 is course 111 (paid), row 1 is 112 and row 0 is 113.
        OrderDetailsActivity paid = details(orders, 2);
        assertTrue(shown(paid, R.id.layout_details1) && shown(paid, R.id.rv_like) && !shown(paid, R.id.rl_pay));
        List<String> texts = Host.texts(paid);
        // The details page shows prices with one decimal, unlike the whole yuan in the list row.
        assertTrue(texts.toString(), texts.contains("少儿汉语教学") && texts.contains("¥399.0") && texts.contains("¥299.0"));

        OrderDetailsActivity closed = details(orders, 1);
        assertTrue(shown(closed, R.id.layout_details4) && !shown(closed, R.id.rl_pay));
        assertTrue(Host.texts(closed).contains("订单已关闭"));
        assertEquals(3, order(email, "112").status);

        OrderDetailsActivity review = details(orders, 0);
        assertTrue(shown(review, R.id.layout_details3) && !shown(review, R.id.rl_pay));
        assertTrue(Host.texts(review).contains("凭证审核中"));
        assertEquals("¥199.0", ((TextView) review.findViewById(R.id.tv_price3)).getText().toString());
    }

    @Test
    public void youMayLikeListsCoursesNotBoughtAndOpensThem() {
        String email = "like@order.test";
        Screens.signIn(email);
        buy("111");
        order(email, "111").status = 20;
        OrderDetailsActivity details = details(OrderFlow.myOrders(), 0);
        RecyclerView like = details.findViewById(R.id.rv_like);
        Host.idleUntil(() -> like.getChildCount() > 0);
        List<String> tiles = Host.texts(like);
        // Course 111 was bought, so it is absent. The other courses appear in exactly this order.
        assertEquals("[汉语语言要素教学, 汉语作为第二语言习得, 汉语拼音教学]", tiles.toString());

        // The third tile is course 113, which opens its course page with an empty package extra.
        Screens.tap(like.getChildAt(2));
        Intent course = Screens.started(details, VideoStudyActivity.class);
        assertEquals("113", course.getStringExtra("courseId"));
        assertEquals("", course.getStringExtra("package"));
    }

    /**
     * Parses h:mm:ss into seconds, so "0:29:55" gives 1795. The string must hold three integers
     * separated by colons, or parsing or indexing throws.
     */
    private static int seconds(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }
}
