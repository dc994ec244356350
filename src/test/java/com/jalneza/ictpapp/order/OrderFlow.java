package com.jalneza.ictpapp.order;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.order.PayOrderActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import stubserver.Store;

/** The steps a user takes to reach the order screens, shared by the order tests. */
final class OrderFlow {
    private OrderFlow() {
    }

    /** Opens a standalone course's page and taps its buy button; returns the order's details once shown. */
    static OrderDetailsActivity buy(String courseId) {
        VideoStudyActivity course = Screens.coursePage(courseId, "");
        Screens.tap(course, R.id.btn_select);
        return loaded(Screens.open(course, OrderDetailsActivity.class));
    }

    static OrderDetailsActivity loaded(OrderDetailsActivity details) {
        Host.idleUntil(() -> shown(details, R.id.layout_details1) || shown(details, R.id.layout_details2)
                || shown(details, R.id.layout_details3) || shown(details, R.id.layout_details4));
        return details;
    }

    /** Taps a row of my orders; returns the order's details once shown. */
    static OrderDetailsActivity details(MyOrderActivity orders, int row) {
        Screens.tap(rows(orders).getChildAt(row));
        return loaded(Screens.open(orders, OrderDetailsActivity.class));
    }

    static PayOrderActivity pay(OrderDetailsActivity details) {
        Screens.tap(details, R.id.tv_go_pay);
        return Screens.open(details, PayOrderActivity.class);
    }

    /** MainActivity, the my tab, then tv_buy; returns the order list once it shows its rows. */
    static MyOrderActivity myOrders() {
        MainActivity main = Screens.main();
        Screens.tab(main, 3);
        Host.idleUntil(() -> main.findViewById(R.id.btn_login_out).isShown());
        Screens.tap(main, R.id.tv_buy);
        MyOrderActivity orders = Screens.open(main, MyOrderActivity.class);
        Host.idleUntil(() -> rows(orders).getChildCount() > 0);
        return orders;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.rv_order_list);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Store.Order order(String email, String courseId) {
        for (Store.Order o : Screens.store().orders(email)) {
            if (o.courseIds.contains(courseId)) {
                return o;
            }
        }
        throw new AssertionError("no order for " + courseId);
    }
}
