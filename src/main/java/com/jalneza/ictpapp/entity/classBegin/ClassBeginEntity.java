/*
 * Holds one class start record of five strings with getters only; with no setters or constructor,
 * each field stays null unless filled reflectively.
 */
package com.jalneza.ictpapp.entity.classBegin;

public class ClassBeginEntity {
    private String course_start;
    private String course_end;
    private String enroll_time;
    private String course_name_one;
    private String course_name_two;

    public String getCourse_start() {
        // Every getter here maps a null field to "", so callers can concatenate or call equals on
        // the result without a null check.
        return course_start == null ? "" : course_start;
    }

    public String getCourse_end() {
        return course_end == null ? "" : course_end;
    }

    public String getEnroll_time() {
        return enroll_time == null ? "" : enroll_time;
    }

    public String getCourse_name_one() {
        return course_name_one == null ? "" : course_name_one;
    }

    public String getCourse_name_two() {
        return course_name_two == null ? "" : course_name_two;
    }
}
