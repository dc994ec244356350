/*
 * Carries a status code and a list of CoursePageEntity; with a null list, getDatas returns a fresh
 * empty list that is not stored back.
 */
package com.jalneza.ictpapp.entity.courseContent;

import java.util.ArrayList;
import java.util.List;

public class CoursePageListEntity {
    private String code;
    private List<CoursePageEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<CoursePageEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
