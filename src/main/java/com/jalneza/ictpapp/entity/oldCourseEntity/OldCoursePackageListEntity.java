/*
 * Holds an int code, a message and an OldCourseEntity; an absent code reads as 0, not "", so
 * compare it as a number.
 */
package com.jalneza.ictpapp.entity.oldCourseEntity;

public class OldCoursePackageListEntity {
    private int code;
    private String message;
    private OldCourseEntity datas;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public OldCourseEntity getDatas() {
        return datas;
    }
}
