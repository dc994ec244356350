/*
 * Holds a notice's content and time as strings, each read as "" when absent.
 */
package com.jalneza.ictpapp.entity.notify;

public class NotifyDetailsEntity {
    private String content;
    private String time;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getTime() {
        return time == null ? "" : time;
    }
}
