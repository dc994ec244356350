/*
 * Holds a course comment tied to an order: course name, image and id, anonymity flags, comment
 * text, star values, a creation time and a nested comment of the same type. Three setters keep
 * pairs of fields in step: setAnonymous also sets anonymousState, setComment also sets
 * commentContent, and setContentstar also sets starNum. getStarNum does not read this object's
 * starNum but the contentstar of the nested course_comment, falling back to a new empty entity
 * when that is null.
 */
package com.jalneza.ictpapp.entity.order;

public class OrderCourseCommentEntity {
    private String order_course_name;
    private String order_course_img;
    private String order_course_id;
    private boolean isAnonymous;//0是公开，1是匿名，
    private boolean anonymousState;//0是公开，1是匿名
    private String comment;
    private String commentContent;
    /**
     * Both star values start at 0.0f, so an entity with no rating reads 0.0.
     */
    private float contentstar = 0.0f;
    private float starNum = 0.0f;

    private String courseId;
    /**
     * Nested entity of the same type; getStarNum takes its rating from here.
     */
    private OrderCourseCommentEntity course_comment;
    private String createTime;

    /**
     * Example: with course_comment null, getCourse_comment returns a new entity whose contentstar
     * is 0.0f, so this returns 0.0; with a nested entity rated 4.5 it returns 4.5 whatever this
     * object's starNum is.
     */
    public float getStarNum() {
        return getCourse_comment().getContentstar();
    }

    public void setStarNum(float starNum) {
        this.starNum = starNum;
    }

    public boolean isAnonymousState() {
        return anonymousState;
    }

    public void setAnonymousState(boolean anonymousState) {
        this.anonymousState = anonymousState;
    }

    public String getCommentContent() {
        return commentContent == null ? "" : commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOrder_course_name() {
        return order_course_name == null ? "" : order_course_name;
    }

    public void setOrder_course_name(String order_course_name) {
        this.order_course_name = order_course_name;
    }

    public String getOrder_course_img() {
        return order_course_img == null ? "" : order_course_img;
    }

    public void setOrder_course_img(String order_course_img) {
        this.order_course_img = order_course_img;
    }

    public String getOrder_course_id() {
        return order_course_id == null ? "" : order_course_id;
    }

    public void setOrder_course_id(String order_course_id) {
        this.order_course_id = order_course_id;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
        // Calling setAnonymousState alone leaves isAnonymous unchanged, so the two flags only
        // match when written through this method.
        setAnonymousState(anonymous);
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
        // Likewise, setCommentContent alone does not update comment; only this setter writes both.
        setCommentContent(comment);
    }

    public float getContentstar() {
        return contentstar;
    }

    public void setContentstar(float contentstar) {
        this.contentstar = contentstar;
        // Writes this object's starNum too, though getStarNum reads the nested comment's
        // contentstar instead.
        setStarNum(contentstar);
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public OrderCourseCommentEntity getCourse_comment() {
        // When unset, each call returns a new default entity that is not stored, so changes made
        // to it are lost.
        return course_comment == null ? new OrderCourseCommentEntity() : course_comment;
    }

    public void setCourse_comment(OrderCourseCommentEntity course_comment) {
        this.course_comment = course_comment;
    }
}
