/*
 * Holds one search result title, read as "" when absent.
 */
package com.jalneza.ictpapp.entity.newEntity.search;

public class SearchEntity {
    private String r_title;

    public String getR_title() {
        return r_title == null ? "" : r_title;
    }
}
