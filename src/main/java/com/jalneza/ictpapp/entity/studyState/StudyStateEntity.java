/*
 * Holds only a status code; shares its simple name with studyCourse.StudyStateEntity.
 */
package com.jalneza.ictpapp.entity.studyState;

public class StudyStateEntity {
    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }
}
