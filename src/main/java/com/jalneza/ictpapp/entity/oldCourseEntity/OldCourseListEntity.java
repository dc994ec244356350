/*
 * Wraps a numeric code, a message and a list of OldCourseEntity items; unset message and list read
 * as "" and as a new empty list.
 */
package com.jalneza.ictpapp.entity.oldCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class OldCourseListEntity {
    private int code;
    private String message;
    private List<OldCourseEntity> datas;

    /**
     * Reads 0 when never set.
     */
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

    /**
     * The fallback list is new on each call and is not stored, so additions to it are dropped.
     */
    public List<OldCourseEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    public void setDatas(List<OldCourseEntity> datas) {
        this.datas = datas;
    }
}
