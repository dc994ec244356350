/*
 * Wraps a status code, a status message and a list of forum posts; the code is 0 and the message
 * reads as "" when unset.
 */
package com.jalneza.ictpapp.entity.forum;

import java.util.ArrayList;
import java.util.List;

public class ForumListEntity {
    private int code;//状态码
    private String message;//状态描述
    private List<ForumEntity> datas;//论坛

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ForumEntity> getDatas() {
        // A null list gives a new empty list on each call, so changes made to it are not kept.
        return datas==null?new ArrayList<ForumEntity>():datas;
    }

    public void setDatas(List<ForumEntity> datas) {
        this.datas = datas;
    }
}
