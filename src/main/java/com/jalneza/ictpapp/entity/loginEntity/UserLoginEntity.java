/*
 * Holds the token and user id of a login, each read as "" when absent.
 */
package com.jalneza.ictpapp.entity.loginEntity;

public class UserLoginEntity {
    private String userToken;
    private String userId;

    public String getUserToken() {
        return userToken == null ? "" : userToken;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }
}
