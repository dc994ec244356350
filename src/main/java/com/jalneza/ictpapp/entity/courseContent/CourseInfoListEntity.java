/*
 * Pairs a status code with one CourseInfoEntity; unlike getCode, getDatas can return null.
 */
package com.jalneza.ictpapp.entity.courseContent;

public class CourseInfoListEntity {
    private String code;
    private CourseInfoEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public CourseInfoEntity getDatas() {
        return datas;
    }
}
