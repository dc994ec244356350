/*
 * Holds one student entry: student_id, student_name, student_head_url, student_content,
 * student_sex and student_is_zan as strings, plus student_zan_num as an int. The accessors pass
 * values through unchanged, so the strings start as null while the count starts at 0.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class StudentsSpeechEntity {
    private String student_id;
    private String student_name;
    private String student_head_url;
    private String student_content;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text its setter receives;
     * nothing here keeps it in step with student_zan_num.
     */
    private String student_is_zan;
    private String student_sex;
    /**
     * As a primitive int, it can never be null and defaults to 0; the setter also stores a
     * negative value without a check.
     */
    private int student_zan_num;

    public String getStudent_sex() {
        return student_sex;
    }

    public void setStudent_sex(String student_sex) {
        this.student_sex = student_sex;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_head_url() {
        return student_head_url;
    }

    public void setStudent_head_url(String student_head_url) {
        this.student_head_url = student_head_url;
    }

    public String getStudent_content() {
        return student_content;
    }

    public void setStudent_content(String student_content) {
        this.student_content = student_content;
    }

    public String getStudent_is_zan() {
        return student_is_zan;
    }

    public void setStudent_is_zan(String student_is_zan) {
        this.student_is_zan = student_is_zan;
    }

    public int getStudent_zan_num() {
        return student_zan_num;
    }

    public void setStudent_zan_num(int student_zan_num) {
        this.student_zan_num = student_zan_num;
    }
}
