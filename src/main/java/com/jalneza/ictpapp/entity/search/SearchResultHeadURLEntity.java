/*
 * Wraps one head_url string; its getter returns an empty string when the value is null.
 */
package com.jalneza.ictpapp.entity.search;

public class SearchResultHeadURLEntity {

    private String head_url;

    public String getHead_url() {
        return head_url==null?"":head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
