/*
 * Holds one course's descriptive and pricing fields as strings, plus a bought flag, buyer name
 * parts, a package id and name, a package entity and a list of assist courses of the same type.
 * Most String getters turn a null field into an empty string, and the list getter turns a null
 * list into a new empty ArrayList, so readers of those values need no null checks. getFirstname,
 * getLastname and getPackageInfo are the exceptions and can return null. Setters store the given
 * value or reference as is.
 */
package com.jalneza.ictpapp.entity.oldCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class OldCourseEntity {
    private String id;
    private String coursename;
    private String encoursename;
    private String coursetype;
    /**
     * Prices are kept as strings with no parsing here, so whatever format is set comes back
     * unchanged, and an unset price reads as "" rather than 0.
     */
    private String courseprice;
    private String discountprice;
    private String teachername;
    private String courseintroduce;
    private String imageurl;
    /**
     * Exposed through isBuy() and setBuy(), and false on a new object because it is a primitive
     * boolean.
     */
    private boolean isBuy;
    /**
     * Unlike most String fields here, firstname and lastname are returned raw, so their getters
     * yield null until set.
     */
    private String firstname;
    private String lastname;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Both package fields read as "" when unset, through their getters.
     */
    private String course_package_id;
    private String course_package;

    public String getCourse_package_id() {
        return course_package_id == null ? "" : course_package_id;
    }

    public void setCourse_package_id(String course_package_id) {
        this.course_package_id = course_package_id;
    }

    public String getCourse_package() {
        return course_package == null ? "" : course_package;
    }

    public void setCourse_package(String course_package) {
        this.course_package = course_package;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * Both fields hold the same type as this class, so a course can carry nested course entries.
     */
    private List<OldCourseEntity> assistCourseList;
    private OldCourseEntity packageInfo;

    /**
     * When the field is null, each call builds a new empty list that is not stored, so items added
     * to it are lost; call setAssistCourseList to keep a list.
     */
    public List<OldCourseEntity> getAssistCourseList() {
        return assistCourseList == null ? new ArrayList<>() : assistCourseList;
    }

    public void setAssistCourseList(List<OldCourseEntity> assistCourseList) {
        this.assistCourseList = assistCourseList;
    }

    /**
     * No empty fallback here: this returns null until setPackageInfo is called.
     */
    public OldCourseEntity getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(OldCourseEntity packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getDiscountprice() {
        return discountprice == null ? "" : discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursename() {
        return coursename == null ? "" : coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getEncoursename() {
        return encoursename == null ? "" : encoursename;
    }

    public void setEncoursename(String encoursename) {
        this.encoursename = encoursename;
    }

    public String getCoursetype() {
        return coursetype == null ? "" : coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getCourseprice() {
        return courseprice == null ? "" : courseprice;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }

    public String getTeachername() {
        return teachername == null ? "" : teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getCourseintroduce() {
        return courseintroduce == null ? "" : courseintroduce;
    }

    public void setCourseintroduce(String courseintroduce) {
        this.courseintroduce = courseintroduce;
    }

    public String getImageurl() {
        return imageurl == null ? "" : imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
