/*
 * Describes one course with five string fields, exposed only through getters that substitute ""
 * for null.
 */
package com.jalneza.ictpapp.entity.courseContent;

public class CourseContentAEntity {
    private String course_id;
    private String course_name;
    private String course_num;
    private String course_nuit;
    private String course_introduce;

    public String getCourse_id() {
        // An absent id reads as "", which cannot be told apart here from a blank id sent in the
        // data.
        return course_id == null ? "" : course_id;
    }

    public String getCourse_name() {
        return course_name == null ? "" : course_name;
    }

    public String getCourse_num() {
        return course_num == null ? "" : course_num;
    }

    public String getCourse_nuit() {
        return course_nuit == null ? "" : course_nuit;
    }

    public String getCourse_introduce() {
        return course_introduce == null ? "" : course_introduce;
    }
}
