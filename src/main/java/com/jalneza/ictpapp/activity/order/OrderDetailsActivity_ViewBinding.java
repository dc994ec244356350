/*
 * Binds an order-details screen's views from a source view into the activity's fields with
 * ButterKnife helpers. It also attaches debouncing click listeners to three views (back, cancel
 * order, go pay), and each of them forwards to the activity's viewOnClick. The constructor must
 * run after the activity's content view is set, because it looks views up by id. unbind then
 * reverses the work exactly once, nulling every bound field and removing the three listeners. Any
 * field added to the constructor needs a matching clear in unbind.
 */
package com.jalneza.ictpapp.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as cleared and drives the
     * guard in unbind.
     */
    private OrderDetailsActivity target;

    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * matching target fields have been nulled.
     */
    private View llBackView;
    private View tvCancelOrderView;
    private View tvGoPayView;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // The window's decor view is the root of the whole activity hierarchy, so every id in the
        // layout is reachable from it; this only works once the layout has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, quoting the given description, when the
        // id is absent from source, so a layout missing any of these ids fails at bind time.
        target.layout_details1 = Utils.findRequiredView(source, R.id.layout_details1, "field 'layout_details1'");
        target.layout_details2 = Utils.findRequiredView(source, R.id.layout_details2, "field 'layout_details2'");
        target.layout_details3 = Utils.findRequiredView(source, R.id.layout_details3, "field 'layout_details3'");
        target.layout_details4 = Utils.findRequiredView(source, R.id.layout_details4, "field 'layout_details4'");

        // findRequiredViewAsType also casts the view, so a view of another class under this id
        // fails here at bind time.
        target.tv_order_num1 = Utils.findRequiredViewAsType(source, R.id.tv_order_num1, "field 'tv_order_num1'", TextView.class);
        target.iv_order_details_img1 = Utils.findRequiredViewAsType(source, R.id.iv_order_details_img1, "field 'iv_order_details_img1'", ImageView.class);
        target.tv_order_name1 = Utils.findRequiredViewAsType(source, R.id.tv_order_name1, "field 'tv_order_name1'", TextView.class);
        target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
        target.tv_pay_type1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_type1, "field 'tv_pay_type1'", TextView.class);
        target.tv_all_price1 = Utils.findRequiredViewAsType(source, R.id.tv_all_price1, "field 'tv_all_price1'", TextView.class);
        target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);

        target.tv_order_num2 = Utils.findRequiredViewAsType(source, R.id.tv_order_num2, "field 'tv_order_num2'", TextView.class);
        target.iv_order_details_img2 = Utils.findRequiredViewAsType(source, R.id.iv_order_details_img2, "field 'iv_order_details_img2'", ImageView.class);
        target.tv_order_name2 = Utils.findRequiredViewAsType(source, R.id.tv_order_name2, "field 'tv_order_name2'", TextView.class);
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
        target.tv_pay_type2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_type2, "field 'tv_pay_type2'", TextView.class);
        target.tv_all_price2 = Utils.findRequiredViewAsType(source, R.id.tv_all_price2, "field 'tv_all_price2'", TextView.class);
        target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
        // tv_count_down is bound with the second numbered group and is cleared alongside it in
        // unbind.
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);

        target.tv_order_num3 = Utils.findRequiredViewAsType(source, R.id.tv_order_num3, "field 'tv_order_num3'", TextView.class);
        target.iv_order_details_img3 = Utils.findRequiredViewAsType(source, R.id.iv_order_details_img3, "field 'iv_order_details_img3'", ImageView.class);
        target.tv_order_name3 = Utils.findRequiredViewAsType(source, R.id.tv_order_name3, "field 'tv_order_name3'", TextView.class);
        target.tv_time3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tv_time3'", TextView.class);
        target.tv_pay_type3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_type3, "field 'tv_pay_type3'", TextView.class);
        target.tv_all_price3 = Utils.findRequiredViewAsType(source, R.id.tv_all_price3, "field 'tv_all_price3'", TextView.class);
        target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
        target.tv_order3 = Utils.findRequiredViewAsType(source, R.id.tv_order3, "field 'tv_order3'", TextView.class);

        // The view is looked up once and then cast, so the field and the listener share the same
        // instance; the description names both uses so a lookup failure points at each.
        View view1 = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnClick'");
        target.ll_back = Utils.castView(view1, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view1;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables
        // itself, so a fast double tap runs viewOnClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same viewOnClick, which has to tell the sources
                // apart by the view it receives, for example by its id.
                target.viewOnClick(p0);
            }
        });

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
        target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
        target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);

        // Same pattern as the back view: one lookup, a cast into the field, a saved reference for
        // unbind, and a debounced forward to viewOnClick.
        View view2 = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'viewOnClick'");
        target.tv_cancel_order = Utils.castView(view2, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
        tvCancelOrderView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'viewOnClick'");
        target.tv_go_pay = Utils.castView(view3, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
        tvGoPayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared next, while the fields below still
        // need a reference to the activity.
        OrderDetailsActivity target = this.target;
        // A second unbind call lands here and throws, so each binding may be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree; activity code must
        // not use these fields after unbind.
        target.layout_details1 = null;
        target.layout_details2 = null;
        target.layout_details3 = null;
        target.layout_details4 = null;

        target.tv_order_num1 = null;
        target.iv_order_details_img1 = null;
        target.tv_order_name1 = null;
        target.tv_time1 = null;
        target.tv_pay_type1 = null;
        target.tv_all_price1 = null;
        target.tv_price1 = null;

        target.tv_order_num2 = null;
        target.iv_order_details_img2 = null;
        target.tv_order_name2 = null;
        target.tv_time2 = null;
        target.tv_pay_type2 = null;
        target.tv_all_price2 = null;
        target.tv_price2 = null;
        target.tv_count_down = null;

        target.tv_order_num3 = null;
        target.iv_order_details_img3 = null;
        target.tv_order_name3 = null;
        target.tv_time3 = null;
        target.tv_pay_type3 = null;
        target.tv_all_price3 = null;
        target.tv_price3 = null;
        target.tv_order3 = null;

        target.ll_back = null;
        target.tv_title = null;
        target.rv_like = null;
        target.rl_pay = null;
        target.tv_all_price = null;
        target.tv_cancel_order = null;
        target.tv_go_pay = null;

        // The listeners are removed through the saved views because the target fields are already
        // null; each anonymous listener held a reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvCancelOrderView.setOnClickListener(null);
        tvCancelOrderView = null;
        tvGoPayView.setOnClickListener(null);
        tvGoPayView = null;
    }
}
