/*
 * Carries only an order id, returned as an empty string when unset.
 */
package com.jalneza.ictpapp.entity.order;

public class SubmitOrderEntity {
    private String order_id;

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
