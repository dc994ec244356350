/*
 * Holds login details as five strings: LoginResult, userName, user_head, study_status and
 * coursenum. Each getter swaps a null field for an empty string, so values can be compared or
 * shown without null checks.
 */
package com.jalneza.ictpapp.entity.loginEntity;

public class UserInfoEntity {
    /**
     * Unlike the other fields it is capitalised, so setLoginResult assigns it without "this."; the
     * parameter differs from the field in case.
     */
    private String LoginResult;
    private String userName;
    private String user_head;
    private String study_status;
    /**
     * The count is kept as text, so callers that need a number must parse it; an unset value reads
     * as "", not "0".
     */
    private String coursenum; //课程数量

    public String getUser_head() {
        return user_head==null?"":user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getUserName() {
        return userName==null?"":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginResult() {
        return LoginResult==null?"":LoginResult;
    }

    public void setLoginResult(String loginResult) {
        LoginResult = loginResult;
    }

    public String getStudy_status() {
        return study_status==null?"":study_status;
    }

    public void setStudy_status(String study_status) {
        this.study_status = study_status;
    }

    public String getCoursenum() {
        return coursenum==null?"":coursenum;
    }

    public void setCoursenum(String coursenum) {
        this.coursenum = coursenum;
    }



}
