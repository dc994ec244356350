/*
 * Holds only a status code and message, both read as "" when absent.
 */
package com.jalneza.ictpapp.entity.loginEntity;

public class SendCodeListEntity {
    private String code;
    private String message;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
