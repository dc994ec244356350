/*
 * Describes one more_ item: more_title, more_imageUrl, more_teacher, more_teacher_introduce,
 * more_id, more_introduce and packageName as strings, plus a more_tag list of CourseEntity
 * objects. Every accessor stores and returns its field unchanged, so any field, the list included,
 * stays null until set.
 */
package com.jalneza.ictpapp.entity.homeEntity;

import java.util.List;

public class MoreCourseEntity {
    private String more_title;
    private String more_imageUrl;
    private String more_teacher;
    private String more_teacher_introduce;
    private String more_id;
    private String more_introduce;
    /**
     * homeEntity's BannerEntity also has a packageName, but its getter returns "" for null; this
     * getter returns null.
     */
    private String packageName;

    /**
     * getMore_tag returns the stored list itself, not a copy, so adding or removing items through
     * it changes this entity.
     */
    private List<CourseEntity> more_tag;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMore_teacher() {
        return more_teacher;
    }

    public void setMore_teacher(String more_teacher) {
        this.more_teacher = more_teacher;
    }

    public String getMore_teacher_introduce() {
        return more_teacher_introduce;
    }

    public void setMore_teacher_introduce(String more_teacher_introduce) {
        this.more_teacher_introduce = more_teacher_introduce;
    }

    public String getMore_introduce() {
        return more_introduce;
    }

    public void setMore_introduce(String more_introduce) {
        this.more_introduce = more_introduce;
    }

    public List<CourseEntity> getMore_tag() {
        return more_tag;
    }

    public void setMore_tag(List<CourseEntity> more_tag) {
        this.more_tag = more_tag;
    }

    public String getMore_id() {
        return more_id;
    }

    public void setMore_id(String more_id) {
        this.more_id = more_id;
    }

    public String getMore_imageUrl() {
        return more_imageUrl;
    }

    public void setMore_imageUrl(String more_imageUrl) {
        this.more_imageUrl = more_imageUrl;
    }

    public String getMore_title() {
        return more_title;
    }

    public void setMore_title(String more_title) {
        this.more_title = more_title;
    }
}
