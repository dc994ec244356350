/*
 * Status code plus one UserInfoEntity, which getDatas returns as stored, possibly null.
 */
package com.jalneza.ictpapp.entity.loginEntity;

public class UserInfoListEntity {
    private String code;
    private UserInfoEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public UserInfoEntity getDatas() {
        return datas;
    }
}
