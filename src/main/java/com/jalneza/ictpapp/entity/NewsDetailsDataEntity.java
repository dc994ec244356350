/*
 * Response wrapper for one news item: a numeric code, a message that is never null (empty when
 * absent), and a detail payload that may be null.
 */
package com.jalneza.ictpapp.entity;

public class NewsDetailsDataEntity {
    private int code;
    private String message;
    private NewsDetailsEntity datas;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public NewsDetailsEntity getDatas() {
        return datas;
    }
}
