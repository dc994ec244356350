/*
 * Holds a notice's id, title, time and read status; it is the only entity here with a setter, for
 * the read status.
 */
package com.jalneza.ictpapp.entity.notify;

public class NotifyEntity {
    private String id;
    private String title;
    private String time;
    private String read_status;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getRead_status() {
        return read_status == null ? "" : read_status;
    }

    /**
     * Changes only this object's read status; null is accepted and reads back as "".
     */
    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }
}
