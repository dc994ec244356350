/*
 * Holds one forum post: its id, title, author, an attachment address and two more attachment
 * addresses, one for the list view and one for the detail view. Each getter returns "" in place of
 * null, so callers can use the values without null checks.
 */
package com.jalneza.ictpapp.entity.forum;

/**
 * 论坛
 */
public class ForumEntity {

    private String forum_id;//论坛id
    private String forum_title;//论坛标题
    private String author_name;//作者
    private String attachment_url;//附件
    /**
     * The list and detail addresses are separate fields, so each view can pick its own; nothing
     * here ties them to attachment_url, and each must be set on its own.
     */
    private String attachment_url_yasuo_list;//附件压缩图（列表）
    private String attachment_url_yasuo_detail;//附件压缩图（详情）

    public String getAttachment_url_yasuo_list() {
        return attachment_url_yasuo_list==null?"":attachment_url_yasuo_list;
    }

    public void setAttachment_url_yasuo_list(String attachment_url_yasuo_list) {
        this.attachment_url_yasuo_list = attachment_url_yasuo_list;
    }

    public String getAttachment_url_yasuo_detail() {
        return attachment_url_yasuo_detail==null?"":attachment_url_yasuo_detail;
    }

    public void setAttachment_url_yasuo_detail(String attachment_url_yasuo_detail) {
        this.attachment_url_yasuo_detail = attachment_url_yasuo_detail;
    }

    public String getAttachment_url() {
        return attachment_url==null?"":attachment_url;
    }

    public void setAttachment_url(String attachment_url) {
        this.attachment_url = attachment_url;
    }

    public String getForum_title() {
        return forum_title==null?"":forum_title;
    }

    public void setForum_title(String forum_title) {
        this.forum_title = forum_title;
    }

    public String getForum_id() {
        return forum_id==null?"":forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getAuthor_name() {
        return author_name==null?"":author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }
}
