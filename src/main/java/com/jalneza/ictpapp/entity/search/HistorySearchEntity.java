/*
 * Holds one past search title, read as "" when absent.
 */
package com.jalneza.ictpapp.entity.search;

public class HistorySearchEntity {
    private String h_search_title;

    public String getH_search_title() {
        return h_search_title == null ? "" : h_search_title;
    }
}
