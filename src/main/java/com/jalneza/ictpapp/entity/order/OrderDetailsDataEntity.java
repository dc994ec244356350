/*
 * Status code plus one OrderDetailsEntity, which getDatas returns as stored, possibly null.
 */
package com.jalneza.ictpapp.entity.order;

public class OrderDetailsDataEntity {
    private String code;
    private OrderDetailsEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public OrderDetailsEntity getDatas() {
        return datas;
    }
}
