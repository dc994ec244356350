/*
 * Carries five string attributes of one attachment, each read through a getter that gives an empty
 * string in place of null, so callers can pass the values straight to string operations without
 * null checks; the setters store whatever they get, including null.
 */
package com.jalneza.ictpapp.entity.questionComment;

public class ImageURLEntity {

    /**
     * The two yasuo fields and attachment_url are separate values; nothing here derives one from
     * another, or falls back from one to another when one is empty.
     */
    private String attachment_url_yasuo_list;
    private String attachment_url_yasuo_detail;
    private String attachment_cover;
    private String attachment_ext;
    private String attachment_url;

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

    public String getAttachment_cover() {
        return attachment_cover==null?"":attachment_cover;
    }

    public void setAttachment_cover(String attachment_cover) {
        this.attachment_cover = attachment_cover;
    }

    public String getAttachment_ext() {
        return attachment_ext==null?"":attachment_ext;
    }

    public void setAttachment_ext(String attachment_ext) {
        this.attachment_ext = attachment_ext;
    }

    public String getAttachment_url() {
        return attachment_url==null?"":attachment_url;
    }

    public void setAttachment_url(String attachment_url) {
        this.attachment_url = attachment_url;
    }
}
