/*
 * Wraps a status code, a status message and a list of comments, with null-safe reads for the
 * message and the list.
 */
package com.jalneza.ictpapp.entity.comment;

import java.util.ArrayList;
import java.util.List;

public class CommentListEntity {
    private int code;//状态码
    private String message;//状态描述
    private List<CommentInfoEntity> datas;//评论列表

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

    public List<CommentInfoEntity> getDatas() {
        // A null list yields a fresh empty ArrayList on each call, so adding to that returned list
        // stores nothing in this object.
        return datas==null?new ArrayList<CommentInfoEntity>():datas;
    }

    public void setDatas(List<CommentInfoEntity> datas) {
        this.datas = datas;
    }
}
