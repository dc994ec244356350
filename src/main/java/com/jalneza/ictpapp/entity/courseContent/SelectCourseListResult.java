/*
 * Holds the code, message and SelectCourseResult of a request; code and message never read as
 * null, but getDatas may.
 */
package com.jalneza.ictpapp.entity.courseContent;

public class SelectCourseListResult {
    private String code;
    private String message;
    private SelectCourseResult datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public SelectCourseResult getDatas() {
        return datas;
    }
}
