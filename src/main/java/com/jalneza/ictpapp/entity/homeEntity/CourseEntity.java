/*
 * Holds one tag name; an absent name reads as "".
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class CourseEntity {
    private String tagName;

    public String getTagName() {
        return tagName == null ? "" : tagName;
    }
}
