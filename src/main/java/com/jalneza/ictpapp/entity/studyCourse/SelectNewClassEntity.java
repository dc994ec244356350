/*
 * Pairs a package name with its course list, reusing CourseContentAEntity from the courseContent
 * package; a null name or list reads as "" or a new empty list.
 */
package com.jalneza.ictpapp.entity.studyCourse;

import com.jalneza.ictpapp.entity.courseContent.CourseContentAEntity;
import java.util.ArrayList;
import java.util.List;

public class SelectNewClassEntity {
    private String package_name;
    private List<CourseContentAEntity> course_list;

    public String getPackage_name() {
        return package_name == null ? "" : package_name;
    }

    public List<CourseContentAEntity> getCourse_list() {
        return course_list == null ? new ArrayList<>() : course_list;
    }
}
