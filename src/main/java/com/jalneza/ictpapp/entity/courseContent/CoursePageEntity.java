/*
 * Groups a package name with its CourseContentAEntity list; a null list reads as a new empty
 * ArrayList on each call.
 */
package com.jalneza.ictpapp.entity.courseContent;

import java.util.ArrayList;
import java.util.List;

public class CoursePageEntity {
    private String package_name;
    private List<CourseContentAEntity> courses_package;

    public String getPackage_name() {
        return package_name == null ? "" : package_name;
    }

    public List<CourseContentAEntity> getCourses_package() {
        return courses_package == null ? new ArrayList<>() : courses_package;
    }
}
