/*
 * Robolectric tests of the my-orders list. Each test signs in with its own email and buys courses
 * through OrderFlow. It then reads the list rows and the Store records behind them. One test
 * checks what a row shows and that tapping the row opens the matching details. Another deletes a
 * row and waits for the list to reload. The last writes statuses straight into the Store before
 * opening the list, then reads each row's option buttons.
 */
package com.jalneza.ictpapp.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.order.OrderCommendListActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.jalneza.ictpapp.order.OrderFlow.buy;
import static com.jalneza.ictpapp.order.OrderFlow.myOrders;
import static com.jalneza.ictpapp.order.OrderFlow.order;
import static com.jalneza.ictpapp.order.OrderFlow.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void aBoughtCourseIsListedUnderMyOrdersAndItsRowOpensTheDetails() {
        Screens.signIn("list@order.test");
        buy("111");
        // The order number the row and the details page must both show comes from the Store
        // record.
        Store.Order placed = order("list@order.test", "111");

        MyOrderActivity orders = myOrders();
        List<String> texts = Host.texts(orders);
        // A fresh order is unpaid, so the last expected text is the unpaid status label. Prices
        // appear in whole yuan here.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的订单", "订单号：" + placed.no, "少儿汉语教学",
                "原价：¥399", "实付：¥299", "待支付")));

        // Only one course was bought, so row 0 is that order.
        OrderDetailsActivity details = OrderFlow.details(orders, 0);
        assertTrue(Host.texts(details).contains(placed.no));
    }

    @Test
    public void deletingAnOrderReloadsTheListWithoutIt() {
        Screens.signIn("delete@order.test");
        buy("111");
        buy("113");
        MyOrderActivity orders = myOrders();
        RecyclerView list = rows(orders);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is the newest order, course 113, so its title disappears while course 111's title
        // stays.
        Screens.tap(list.getChildAt(0), R.id.iv_delete);
        // Waits for all three conditions. The toast, the adapter count and the laid-out child
        // count can change at different moments, so waiting on one alone would race the others.
        Host.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1
                && list.getChildCount() == 1);
        assertFalse(Host.texts(orders).contains("汉语拼音教学"));
        assertTrue(Host.texts(orders).contains("少儿汉语教学"));
        // The Store keeps the order and flags it deleted, so order() still finds it.
        assertTrue(order("delete@order.test", "113").deleted);
    }

    /**
     * A tall screen lets all four rows be laid out at once, since getChildAt reaches only rows
     * that are bound.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void eachStatusShowsItsOwnOptions() {
        String email = "status@order.test";
        Screens.signIn(email);
        for (String course : new String[]{"111", "112", "113", "114"}) {
            buy(course);
        }
        // Statuses are set after buying but before the list opens, so the list's first load
        // already sees them.
        order(email, "112").status = 20;
        order(email, "113").status = 5;
        order(email, "114").status = 2;

        MyOrderActivity orders = myOrders();
        // myOrders waits only for the first row; this waits for all four.
        Host.idleUntil(() -> rows(orders).getChildCount() == 4);
        // Newest first: 114 cancelled, 113 under review, 112 paid, 111 unpaid.
        assertEquals("已取消", options(orders, 0));
        assertEquals("审核中", options(orders, 1));
        assertEquals("已完成 去评价", options(orders, 2));
        assertEquals("待支付", options(orders, 3));

        // On the paid row, option3 is the comment action.
        Screens.tap(rows(orders).getChildAt(2), R.id.tv_option3);
        OrderCommendListActivity comment = Screens.open(orders, OrderCommendListActivity.class);
        // The comment list receives the order's id under "order_id", not its number.
        assertEquals(order(email, "112").id, comment.getIntent().getStringExtra("order_id"));
    }

    /**
     * Joins the first text of each of the three option views with single spaces. Views with no
     * text are skipped, so a row with two options yields two words.
     */
    private static String options(MyOrderActivity orders, int row) {
        View item = rows(orders).getChildAt(row);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_option1, R.id.tv_option2, R.id.tv_option3}) {
            List<String> texts = Host.texts(item.findViewById(id));
            if (!texts.isEmpty()) {
                shown.append(shown.length() > 0 ? " " : "").append(texts.get(0));
            }
        }
        return shown.toString();
    }
}
