/*
 * Holds four TS_ strings: TS_id, TS_title, TS_imageURL and TS_httpURL. Each is stored and returned
 * unchanged, so any of them is null until its setter runs.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class TeacherSkillEntity {
    private String TS_id;
    private String TS_title;
    private String TS_imageURL;
    private String TS_httpURL;

    public String getTS_imageURL() {
        return TS_imageURL;
    }

    public void setTS_imageURL(String TS_imageURL) {
        this.TS_imageURL = TS_imageURL;
    }

    public String getTS_title() {
        return TS_title;
    }

    public void setTS_title(String TS_title) {
        this.TS_title = TS_title;
    }

    public String getTS_id() {
        return TS_id;
    }

    public void setTS_id(String TS_id) {
        this.TS_id = TS_id;
    }

    public String getTS_httpURL() {
        return TS_httpURL;
    }

    public void setTS_httpURL(String TS_httpURL) {
        this.TS_httpURL = TS_httpURL;
    }
}
