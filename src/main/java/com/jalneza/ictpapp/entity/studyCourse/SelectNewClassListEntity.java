/*
 * Holds three name strings and a list of SelectNewClassEntity entries, each with a plain getter
 * and setter. Unlike the catalogue entity, no getter here substitutes a default, so any field
 * never set reads as null and callers must check for it.
 */
package com.jalneza.ictpapp.entity.studyCourse;

import java.util.List;

public class SelectNewClassListEntity {
    private String already_package_name;
    private String not_package_name;
    private String already_course_name;
    private List<SelectNewClassEntity> not_study_package;

    public String getAlready_course_name() {
        return already_course_name;
    }

    public void setAlready_course_name(String already_course_name) {
        this.already_course_name = already_course_name;
    }

    public String getAlready_package_name() {
        return already_package_name;
    }

    public void setAlready_package_name(String already_package_name) {
        this.already_package_name = already_package_name;
    }

    public String getNot_package_name() {
        return not_package_name;
    }

    public void setNot_package_name(String not_package_name) {
        this.not_package_name = not_package_name;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<SelectNewClassEntity> getNot_study_package() {
        return not_study_package;
    }

    public void setNot_study_package(List<SelectNewClassEntity> not_study_package) {
        this.not_study_package = not_study_package;
    }
}
