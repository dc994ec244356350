/*
 * Holds one recommended course: id, image URL, title, teacher, introduction and the name and id of
 * its package, all strings.
 */
package com.jalneza.ictpapp.entity.newEntity.home;

public class RecommendCourseEntity {
    private String id;
    private String course_img_url;
    private String course_title;
    private String course_teacher;
    private String course_introduction;
    private String course_package;
    private String course_package_id;

    /**
     * Every getter maps null to "", so callers must treat an empty id or image URL as no value
     * rather than a usable key or address.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getCourse_img_url() {
        return course_img_url == null ? "" : course_img_url;
    }

    public String getCourse_title() {
        return course_title == null ? "" : course_title;
    }

    public String getCourse_teacher() {
        return course_teacher == null ? "" : course_teacher;
    }

    public String getCourse_introduction() {
        return course_introduction == null ? "" : course_introduction;
    }

    public String getCourse_package() {
        return course_package == null ? "" : course_package;
    }

    public String getCourse_package_id() {
        return course_package_id == null ? "" : course_package_id;
    }
}
