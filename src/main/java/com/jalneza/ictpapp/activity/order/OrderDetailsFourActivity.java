/*
 * Supplies the fourth order-details layout to BaseActivity through getLayoutId; no other screen
 * behaviour is defined in this class.
 */
package com.jalneza.ictpapp.activity.order;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.order.OrderRecommendAdapter;
import com.jalneza.ictpapp.base.BaseActivity;

public class OrderDetailsFourActivity extends BaseActivity {

    private OrderRecommendAdapter orderRecommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details4;
    }

}
