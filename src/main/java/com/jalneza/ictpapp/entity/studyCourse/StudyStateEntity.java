/*
 * Holds one course entry with id, title, time, two tags and an image reference, all strings read
 * as "" when absent.
 */
package com.jalneza.ictpapp.entity.studyCourse;

public class StudyStateEntity {
    private String course_id;
    private String course_title;
    private String course_time;
    private String course_tag1;
    private String course_tag2;
    private String course_image;

    public String getCourse_id() {
        return course_id == null ? "" : course_id;
    }

    public String getCourse_title() {
        return course_title == null ? "" : course_title;
    }

    public String getCourse_time() {
        return course_time == null ? "" : course_time;
    }

    /**
     * The two tags are separate fields, not a list, so a third tag has no place here and either
     * one may be "".
     */
    public String getCourse_tag1() {
        return course_tag1 == null ? "" : course_tag1;
    }

    public String getCourse_tag2() {
        return course_tag2 == null ? "" : course_tag2;
    }

    public String getCourse_image() {
        return course_image == null ? "" : course_image;
    }
}
