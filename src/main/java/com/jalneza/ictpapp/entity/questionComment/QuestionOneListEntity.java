/*
 * Represents one comment, with the author's name, avatar URL, time, text, id and the name of the
 * person it answers. It also holds a childList of further comments of the same type, so comments
 * form a tree. Every string getter maps null to an empty string.
 */
package com.jalneza.ictpapp.entity.questionComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条评论及其回复实体类
 */
public class QuestionOneListEntity {

    private String student_name;
    private String comment_time;
    private String head_url;
    private String comment;
    private String comment_id;
    private String student_name_be_commented;
    private List<QuestionOneListEntity> childList;

    public String getStudent_name() {
        return student_name == null ? "" : student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getComment_time() {
        return comment_time == null ? "" : comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getHead_url() {
        return head_url == null ? "" : head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_id() {
        return comment_id == null ? "" : comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getStudent_name_be_commented() {
        return student_name_be_commented == null ? "" : student_name_be_commented;
    }

    public void setStudent_name_be_commented(String student_name_be_commented) {
        this.student_name_be_commented = student_name_be_commented;
    }

    /**
     * Entries with no childList report an empty list, so a recursive walk over getChildList ends
     * at them; that empty list is created on each call and not kept, so anything added to it is
     * lost unless it is passed to setChildList.
     */
    public List<QuestionOneListEntity> getChildList() {
        return childList == null ? new ArrayList<>() : childList;
    }

    public void setChildList(List<QuestionOneListEntity> childList) {
        this.childList = childList;
    }

}
