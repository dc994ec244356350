/*
 * Wraps a list of course packages; the getter returns the field as is, so it is null until
 * setCourses_package is called.
 */
package com.jalneza.ictpapp.entity.courseContent;

import java.util.List;

public class CourseListEntity {

    private List<CoursePageEntity> courses_package;//课程列表

    public List<CoursePageEntity> getCourses_package() {
        return courses_package;
    }

    public void setCourses_package(List<CoursePageEntity> courses_package) {
        this.courses_package = courses_package;
    }
}
