/*
 * Holds one theme title; being Serializable, it can be put in an Intent or Bundle.
 */
package com.jalneza.ictpapp.entity.courseContent;

import java.io.Serializable;

public class CourseThemeEntity implements Serializable {
    private String theme_title;

    public String getTheme_title() {
        return theme_title == null ? "" : theme_title;
    }
}
