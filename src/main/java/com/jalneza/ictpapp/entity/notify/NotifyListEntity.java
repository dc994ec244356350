/*
 * Groups four NotifyEntity lists (announcement, notify, remind and letter), each paired with its
 * own int count. Every accessor stores and returns its value unchanged, so the lists stay null
 * until set and the counts start at 0.
 */
package com.jalneza.ictpapp.entity.notify;

import java.util.List;

public class NotifyListEntity {

    //公告消息列表
    private List<NotifyEntity> announcement_list;

    //通知消息列表
    private List<NotifyEntity> notify_list;

    //提醒消息列表
    private List<NotifyEntity> remind_list;

    //私信消息列表
    private List<NotifyEntity> letter_list;

    //公告条数
    private int announcement_num;

    //通知条数
    private int notify_num;

    //提醒条数
    private int remind_num;

    //私信条数
    private int letter_num;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity; the
     * same holds for the other three list getters.
     */
    public List<NotifyEntity> getAnnouncement_list() {
        return announcement_list;
    }

    public void setAnnouncement_list(List<NotifyEntity> announcement_list) {
        this.announcement_list = announcement_list;
    }

    public List<NotifyEntity> getNotify_list() {
        return notify_list;
    }

    public void setNotify_list(List<NotifyEntity> notify_list) {
        this.notify_list = notify_list;
    }

    public List<NotifyEntity> getRemind_list() {
        return remind_list;
    }

    public void setRemind_list(List<NotifyEntity> remind_list) {
        this.remind_list = remind_list;
    }

    public List<NotifyEntity> getLetter_list() {
        return letter_list;
    }

    public void setLetter_list(List<NotifyEntity> letter_list) {
        this.letter_list = letter_list;
    }

    /**
     * Setting a count never changes its list, and setting a list never updates its count, so a
     * count can differ from its list's size. Callers building an instance must set both if they
     * are to agree.
     */
    public int getAnnouncement_num() {
        return announcement_num;
    }

    public void setAnnouncement_num(int announcement_num) {
        this.announcement_num = announcement_num;
    }

    public int getNotify_num() {
        return notify_num;
    }

    public void setNotify_num(int notify_num) {
        this.notify_num = notify_num;
    }

    public int getRemind_num() {
        return remind_num;
    }

    public void setRemind_num(int remind_num) {
        this.remind_num = remind_num;
    }

    public int getLetter_num() {
        return letter_num;
    }

    public void setLetter_num(int letter_num) {
        this.letter_num = letter_num;
    }
}
