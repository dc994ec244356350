/*
 * Holds a result string and a URL, each read as "" when absent.
 */
package com.jalneza.ictpapp.entity.publicResult;

public class PublicResultEntity {
    private String result;
    private String url;

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
