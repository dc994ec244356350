/*
 * Status code plus a list of MyOrderEntity; both getters substitute empty values for null.
 */
package com.jalneza.ictpapp.entity.order;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListEntity {
    private String code;
    private List<MyOrderEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<MyOrderEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
