/*
 * Holds one question together with its forum data, its attachments and a top-level list of
 * comments, where each comment is a QuestionOneListEntity that can carry its own replies. String
 * getters return an empty string for unset values and list getters return a new empty list, so
 * readers never get null from them. The counters use different types: like_num is an int that
 * defaults to 0, while comment_num is a string that reads as empty when unset.
 */
package com.jalneza.ictpapp.entity.questionComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情及其评论列表实体类
 */
public class QuestionListDataEntity {

    /**
     * The int fields like_num, is_like and is_favorite read as 0 when the source never set them;
     * nothing here limits them to particular values.
     */
    private int like_num;
    private int is_like;
    private String issue_id;
    private List<QuestionOneListEntity> comment_list;
    private String create_time;
    private String forum_id;
    private int is_favorite;
    private String forum_title;
    private String issue_title;
    /**
     * Kept as a string, so a caller that turns it into a number must handle the empty string
     * returned when it is unset.
     */
    private String comment_num;
    private String issue_content;
    private String forum_content;
    private List<ImageURLEntity> attachment_list;

    public String getForum_title() {
        return forum_title == null ? "" : forum_title;
    }

    public void setForum_title(String forum_title) {
        this.forum_title = forum_title;
    }

    public String getForum_content() {
        return forum_content == null ? "" : forum_content;
    }

    public void setForum_content(String forum_content) {
        this.forum_content = forum_content;
    }

    public String getForum_id() {
        return forum_id == null ? "" : forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getIssue_title() {
        return issue_title == null ? "" : issue_title;
    }

    public void setIssue_title(String issue_title) {
        this.issue_title = issue_title;
    }

    public String getIssue_content() {
        return issue_content == null ? "" : issue_content;
    }

    public void setIssue_content(String issue_content) {
        this.issue_content = issue_content;
    }

    /**
     * When the field is unset, a fresh ArrayList is returned and not stored, so adding to it
     * leaves the entity unchanged; call setAttachment_list to keep additions.
     */
    public List<ImageURLEntity> getAttachment_list() {
        return attachment_list == null ? new ArrayList<>() : attachment_list;
    }

    public void setAttachment_list(List<ImageURLEntity> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getComment_num() {
        return comment_num == null ? "" : comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getIssue_id() {
        return issue_id == null ? "" : issue_id;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public List<QuestionOneListEntity> getComment_list() {
        return comment_list == null ? new ArrayList<>() : comment_list;
    }

    public void setComment_list(List<QuestionOneListEntity> comment_list) {
        this.comment_list = comment_list;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

}
