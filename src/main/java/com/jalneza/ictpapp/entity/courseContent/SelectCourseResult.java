/*
 * Holds one result string, read as "" when absent.
 */
package com.jalneza.ictpapp.entity.courseContent;

public class SelectCourseResult {
    private String result;

    public String getResult() {
        return result == null ? "" : result;
    }
}
