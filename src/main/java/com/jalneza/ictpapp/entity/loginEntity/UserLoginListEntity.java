/*
 * Wraps a login result of code, message and UserLoginEntity; only getDatas can return null, so
 * check it before reading the token.
 */
package com.jalneza.ictpapp.entity.loginEntity;

public class UserLoginListEntity {
    private String code;
    private String message;
    private UserLoginEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public UserLoginEntity getDatas() {
        return datas;
    }
}
