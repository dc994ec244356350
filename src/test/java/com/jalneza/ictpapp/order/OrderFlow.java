package com.jalneza.ictpapp.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.order.PayOrderActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** The steps a user takes to reach the order screens, shared by the order tests. */
final class OrderFlow {
    private OrderFlow() {
    }

    static void signIn(String email) {
        Host.server();
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
        Host.signIn(email, "secret1");
    }

    /** Taps a view and lets the main looper run, as the next tap comes a frame later at the earliest. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity from, Class<?> type) {
        Host.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        return intent;
    }

    /** Lets the next frame run, so lists lay out the rows they were just given. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Opens a standalone course's page and taps its buy button; returns the order's details once shown. */
    static OrderDetailsActivity buy(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStudyActivity.class)
                .putExtra("package", "").putExtra("courseId", courseId);
        VideoStudyActivity course = Robolectric.buildActivity(VideoStudyActivity.class, intent).setup().get();
        tap(course.findViewById(R.id.btn_select));
        return loaded(next(course, OrderDetailsActivity.class));
    }

    static OrderDetailsActivity loaded(OrderDetailsActivity details) {
        Host.idleUntil(() -> shown(details, R.id.layout_details1) || shown(details, R.id.layout_details2)
                || shown(details, R.id.layout_details3) || shown(details, R.id.layout_details4));
        return details;
    }

    /** Taps a row of my orders; returns the order's details once shown. */
    static OrderDetailsActivity details(MyOrderActivity orders, int row) {
        tap(rows(orders).getChildAt(row));
        return loaded(next(orders, OrderDetailsActivity.class));
    }

    static PayOrderActivity pay(OrderDetailsActivity details) {
        tap(details.findViewById(R.id.tv_go_pay));
        return next(details, PayOrderActivity.class);
    }

    /** MainActivity, the my tab, then tv_buy; returns the order list once it has loaded. */
    static MyOrderActivity myOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(3).select();
        Host.idleUntil(() -> main.findViewById(R.id.btn_login_out).isShown());
        tap(main.findViewById(R.id.tv_buy));
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        Host.idleUntil(() -> rows(orders).getAdapter().getItemCount() > 0);
        frame();
        return orders;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.rv_order_list);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Store.Order order(String email, String courseId) {
        for (Store.Order o : Host.server().store().orders(email)) {
            if (o.courseIds.contains(courseId)) {
                return o;
            }
        }
        throw new AssertionError("no order for " + courseId);
    }
}
