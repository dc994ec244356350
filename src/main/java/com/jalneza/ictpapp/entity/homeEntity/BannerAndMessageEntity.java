/*
 * Carries a code, a message and a list of homeEntity BannerEntity items. Each getter turns a null
 * field into an empty string or an empty list, so callers need no null checks.
 */
package com.jalneza.ictpapp.entity.homeEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerAndMessageEntity {
    private String message;
    private String code;

    private List<BannerEntity> datas;

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BannerEntity> getDatas() {
        // When the field is null, a new ArrayList is returned but not stored, so items added to it
        // are lost; use setDatas to keep a list.
        return datas==null?new ArrayList<BannerEntity>():datas;
    }

    public void setDatas(List<BannerEntity> datas) {
        this.datas = datas;
    }

}
