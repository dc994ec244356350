/*
 * Holds one news item as six strings: trends_id, trends_title, trends_tag, trends_source,
 * trends_http_url and trends_img_url. Each field is reached only through its own getter and
 * setter, and no accessor reads or changes another field.
 */
package com.jalneza.ictpapp.entity.homeEntity;

/**
 * Unlike homeEntity's BannerEntity, these getters return fields as stored, so any value can be null
 * until its setter runs.
 */
public class InternationalNewsEntity {
    /**
     * No setter validates, trims or checks the format of its value, so a null, an empty string or
     * malformed URL text is stored and later returned unchanged.
     */
    private String trends_http_url;
    private String trends_id;
    private String trends_title;
    private String trends_tag;
    private String trends_source;
    private String trends_img_url;

    public String getTrends_http_url() {
        return trends_http_url;
    }

    public void setTrends_http_url(String trends_http_url) {
        this.trends_http_url = trends_http_url;
    }

    public String getTrends_id() {
        return trends_id;
    }

    public void setTrends_id(String trends_id) {
        this.trends_id = trends_id;
    }

    public String getTrends_title() {
        return trends_title;
    }

    public void setTrends_title(String trends_title) {
        this.trends_title = trends_title;
    }

    public String getTrends_tag() {
        return trends_tag;
    }

    public void setTrends_tag(String trends_tag) {
        this.trends_tag = trends_tag;
    }

    public String getTrends_source() {
        return trends_source;
    }

    public void setTrends_source(String trends_source) {
        this.trends_source = trends_source;
    }

    public String getTrends_img_url() {
        return trends_img_url;
    }

    public void setTrends_img_url(String trends_img_url) {
        this.trends_img_url = trends_img_url;
    }
}
