/*
 * Holds one comment: who wrote it, their photo, when it was posted, its text and a star rating.
 * The four string getters turn null into ""; the float rating has no such guard and is 0.0f when
 * never set.
 */
package com.jalneza.ictpapp.entity.comment;

/**
 * 评论详情
 */
public class CommentInfoEntity {
    private String student_name;//学员姓名
    private String student_photo;//学员头像
    private String release_date;//发布时间
    private String comment;//评论内容
    /**
     * A float allows fractional ratings such as 3.5; nothing in the class limits its range.
     */
    private float content_star;//评论星级

    public String getStudent_name() {
        return student_name==null?"":student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_photo() {
        return student_photo==null?"":student_photo;
    }

    public void setStudent_photo(String student_photo) {
        this.student_photo = student_photo;
    }

    public String getRelease_date() {
        return release_date==null?"":release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getComment() {
        return comment==null?"":comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getContent_star() {
        return content_star;
    }

    public void setContent_star(float content_star) {
        this.content_star = content_star;
    }
}
