/*
 * Holds a course's details: its video, timing, introduction, comment count, favourite flag,
 * chapter list and teacher. The constructor fills nine string fields with "", and every getter
 * also maps null to "" (or to an empty list for the chapters), so reads never return null even
 * after a setter is passed null. It implements Serializable, so an instance can go through Java
 * serialization, which needs any CourseThemeEntity items in a non-empty chapter list to be
 * serializable too.
 */
package com.jalneza.ictpapp.entity.courseContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */

public class CourseInfoEntity implements Serializable {

    private String video_url;   //视频路径
    private String video_title;  //视频标题
    private String classbegin_time;   //开课时间
    private String course_introduction; //课程介绍
    /**
     * The count is kept as text; this field, course_favorite and course_theme are left out of the
     * constructor and start null, so only their getters keep a null from reaching callers.
     */
    private String course_comment; //评论数
    private String course_favorite; //课程是否被收藏
    private List<CourseThemeEntity> course_theme;  //主题章节
    private String teacher_head;//讲师头像
    private String course_date;//课程时间
    private String teacher_name;//讲师名称
    private String teacher_introduce;//讲师介绍
    private String video_image;//视频封面图


    /**
     * Setting nine fields to "" up front matches what the getters would return anyway, and it
     * means those fields hold "" rather than null until a setter changes them.
     */
    public CourseInfoEntity(){
        this.video_url = "";
        this.video_title = "";
        this.classbegin_time = "";
        this.course_introduction = "";
        this.teacher_head = "";
        this.course_date = "";
        this.teacher_name = "";
        this.teacher_introduce = "";
        this.video_image = "";
    }
    public String getCourse_comment() {
        return course_comment==null?"":course_comment;
    }

    public void setCourse_comment(String course_comment) {
        this.course_comment = course_comment;
    }

    public String getCourse_favorite() {
        return course_favorite==null?"":course_favorite;
    }

    public void setCourse_favorite(String course_favorite) {
        this.course_favorite = course_favorite;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setClassbegin_time(String classbegin_time) {
        this.classbegin_time = classbegin_time;
    }

    public void setCourse_introduction(String course_introduction) {
        this.course_introduction = course_introduction;
    }

    public void setCourse_theme(List<CourseThemeEntity> course_theme) {
        this.course_theme = course_theme;
    }

    public void setTeacher_head(String teacher_head) {
        this.teacher_head = teacher_head;
    }

    public void setCourse_date(String course_date) {
        this.course_date = course_date;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTeacher_introduce(String teacher_introduce) {
        this.teacher_introduce = teacher_introduce;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getVideo_url() {
        return video_url==null?"":video_url;
    }

    public String getVideo_title() {
        return video_title==null?"":video_title;
    }

    public String getClassbegin_time() {
        return classbegin_time==null?"":classbegin_time;
    }

    public String getCourse_introduction() {
        return course_introduction ==null?"": course_introduction;
    }

    public List<CourseThemeEntity> getCourse_theme() {
        // When no chapter list was set, a new empty ArrayList is built on each call, so items
        // added to it are lost; call setCourse_theme to attach a list.
        return course_theme==null?new ArrayList<CourseThemeEntity>():course_theme;
    }



    public String getTeacher_head() {
        return teacher_head==null?"":teacher_head;
    }

    public String getCourse_date() {
        return course_date==null?"":course_date;
    }

    public String getTeacher_name() {
        return teacher_name==null?"":teacher_name;
    }

    public String getTeacher_introduce() {
        return teacher_introduce==null?"":teacher_introduce;
    }

    public String getVideo_image() {
        return video_image==null?"":video_image;
    }


}
