/*
 * Holds one course's grade row: course_no and course_name, plus five score strings. Each is stored
 * and returned unchanged.
 */
package com.jalneza.ictpapp.entity.myscore;

public class MyScoreEntity {
    private String course_no;
    private String course_name;
    /**
     * Scores are strings, not numbers, so arithmetic or sorting by value needs parsing first; an
     * unset score reads as null.
     */
    private String homework_score;
    private String discussion_score;
    private String test_score;
    private String coursetest_score;
    /**
     * total_score is set on its own; nothing here derives it from the homework, discussion, test
     * or coursetest scores, so it can differ from them.
     */
    private String total_score;


    public String getCourse_no() {
        return course_no;
    }

    public void setCourse_no(String course_no) {
        this.course_no = course_no;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getHomework_score() {
        return homework_score;
    }

    public void setHomework_score(String homework_score) {
        this.homework_score = homework_score;
    }

    public String getDiscussion_score() {
        return discussion_score;
    }

    public void setDiscussion_score(String discussion_score) {
        this.discussion_score = discussion_score;
    }

    public String getTest_score() {
        return test_score;
    }

    public void setTest_score(String test_score) {
        this.test_score = test_score;
    }

    public String getCoursetest_score() {
        return coursetest_score;
    }

    public void setCoursetest_score(String coursetest_score) {
        this.coursetest_score = coursetest_score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
