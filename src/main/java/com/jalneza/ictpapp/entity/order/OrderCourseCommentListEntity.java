/*
 * Wraps a code, a message and a list of OrderCourseCommentEntity items, giving "" or a new empty
 * list for unset fields.
 */
package com.jalneza.ictpapp.entity.order;

import java.util.ArrayList;
import java.util.List;

public class OrderCourseCommentListEntity {
    private int code;
    private String message;
    private List<OrderCourseCommentEntity> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OrderCourseCommentEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    public void setDatas(List<OrderCourseCommentEntity> datas) {
        this.datas = datas;
    }

    /**
     * Prints only the list, through getDatas, so an unset list gives "[]" and the code and message
     * never appear.
     */
    @Override
    public String toString() {
        return getDatas().toString();
    }
}
