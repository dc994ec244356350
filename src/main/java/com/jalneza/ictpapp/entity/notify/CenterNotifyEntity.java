/*
 * Holds one notice title, which reads as "" when absent.
 */
package com.jalneza.ictpapp.entity.notify;

public class CenterNotifyEntity {
    private String notify_title;

    public String getNotify_title() {
        return notify_title == null ? "" : notify_title;
    }
}
