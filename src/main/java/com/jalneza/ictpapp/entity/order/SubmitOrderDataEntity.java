/*
 * Holds an int code, a message and a SubmitOrderEntity; a missing code reads as 0 and datas may be
 * null.
 */
package com.jalneza.ictpapp.entity.order;

public class SubmitOrderDataEntity {
    private int code;
    private String message;
    private SubmitOrderEntity datas;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public SubmitOrderEntity getDatas() {
        return datas;
    }
}
