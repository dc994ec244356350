/*
 * Holds one node of a course catalogue tree: unit, course and catalogue details plus a list of
 * child nodes of the same type. Every String getter returns an empty string instead of null, and
 * getChildren returns an empty list instead of null, so callers can read any field without null
 * checks. Setters store values as given, null included.
 */
package com.jalneza.ictpapp.entity.studyCourse;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogueEntity {
    /**
     * Starts false for each new node; only setZhedie changes it.
     */
    private boolean zhedie = false;
    private String unit_name;
    private String unit_num;
    private String course_title;
    private String name;

    private String catalogtype;
    private String catalogfile;
    /**
     * A plain int with no null case, so an unset value reads as 0.
     */
    private int showVideo;

    private String catalogname;
    /**
     * Child nodes of this node; null until setChildren is called.
     */
    private List<CourseCatalogueEntity> children;

    public boolean isZhedie() {
        return zhedie;
    }

    public void setZhedie(boolean zhedie) {
        this.zhedie = zhedie;
    }

    public String getUnit_name() {
        if (unit_name == null) {
            return "";
        }
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_num() {
        if (unit_num == null) {
            return "";
        }
        return unit_num;
    }

    public void setUnit_num(String unit_num) {
        this.unit_num = unit_num;
    }

    public String getCourse_title() {
        if (course_title == null) {
            return "";
        }
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatalogtype() {
        if (catalogtype == null) {
            return "";
        }
        return catalogtype;
    }

    public void setCatalogtype(String catalogtype) {
        this.catalogtype = catalogtype;
    }

    public String getCatalogfile() {
        if (catalogfile == null) {
            return "";
        }
        return catalogfile;
    }

    public void setCatalogfile(String catalogfile) {
        this.catalogfile = catalogfile;
    }

    public int getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * When children is null this returns a new empty list on each call, not the field itself, so
     * items added to that list are not kept by this node; call setChildren to attach a list that
     * later additions will reach.
     */
    public List<CourseCatalogueEntity> getChildren() {
        if (children == null) {
            return new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<CourseCatalogueEntity> children) {
        this.children = children;
    }

    public String getCatalogname() {
        if (catalogname == null) {
            return "";
        }
        return catalogname;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }
}
