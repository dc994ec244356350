/*
 * Holds one news item's fields as plain strings, filled through setters and read back through
 * getters. Every getter turns a null field into an empty string, so a caller reading an unset item
 * gets "" rather than null. Each setter stores whatever it is given, null included.
 */
package com.jalneza.ictpapp.entity;

/**
 * 新闻详情
 */
public class NewsDetailsEntity {
    private String id;//id
    private String title;//标题
    private String source;//来源
    private String content;//内容
    private String sourceType; //内容类型标识
    private String coverImage;//封面图
    private String author;//作者
    private String createtime;//发布时间
    private String pageUrl; //资讯的ｈｔｍｌ页面链接
    private String newsTag;  //资讯的标签

    public String getId() {

        // A field never set, or set to null, reads back as ""; for example, after setId(null),
        // getId() returns "".
        return id==null?"":id;
    }

    public void setId(String id) {
        // No check here: null is kept in the field and only masked on read, so code inside the
        // class that reads the field directly can still see null.
        this.id = id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source==null?"":source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceType() {
        return sourceType==null?"":sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCoverImage() {
        return coverImage==null?"":coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getAuthor() {
        return author==null?"":author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreatetime() {
        return createtime==null?"":createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPageUrl() {
        return pageUrl==null?"":pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getNewsTag() {
        return newsTag==null?"":newsTag;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }
}
