/*
 * Holds one search hit in a single flat class whose fields span course, trends and issue data,
 * plus ids, a search_type string and a list of commenter avatar entries. Each string getter maps
 * null to an empty string, so fields that do not apply to a given hit read as empty rather than
 * null. Nothing here checks which group of fields is filled or ties search_type to any of them;
 * callers decide that. getCommentHeadList returns a new empty list when the list is unset.
 */
package com.jalneza.ictpapp.entity.search;

import java.util.ArrayList;
import java.util.List;

public class SearchResultEntity {

    /**
     * The ids course_package_id, issue_id, trends_id and id are independent strings; an empty
     * getter result means the field was either unset or set to an empty string, and the getters
     * cannot tell those two cases apart.
     */
    private String course_package_id;
    private String issue_id;
    private String trends_id;
    /**
     * trends_type and trends_tag are strings, not numbers, so comparisons against them are string
     * comparisons, and an unset value read through its getter equals the empty string.
     */
    private String trends_type;
    private String id;
    private String trends_http_url;
    private String trends_tag;
    private String course_package;
    private String course_title;
    private String course_teacher;
    private String course_introduction;
    private String course_img_url;
    private String search_type;
    private String trends_title;
    private String trends_source;
    private String trends_img_url;
    private String issue_title;
    /**
     * participant_num and views_count are strings; a caller that parses them must cope with the
     * empty string returned for unset values, which Integer.parseInt, for example, rejects with a
     * NumberFormatException.
     */
    private String participant_num;
    private String views_count;
    /**
     * Named in camelCase, unlike the other fields, and typed with SearchResultHeadURLEntity rather
     * than the DiscussImageList used in QuestionsEntity, although both wrap one head_url string.
     */
    private List<SearchResultHeadURLEntity> commentHeadList;

    public String getCourse_package_id() {
        return course_package_id==null?"":course_package_id;
    }

    public void setCourse_package_id(String course_package_id) {
        this.course_package_id = course_package_id;
    }

    public String getIssue_id() {
        return issue_id==null?"":issue_id;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public String getTrends_id() {
        return trends_id==null?"":trends_id;
    }

    public void setTrends_id(String trends_id) {
        this.trends_id = trends_id;
    }

    public String getTrends_type() {
        return trends_type==null?"":trends_type;
    }

    public void setTrends_type(String trends_type) {
        this.trends_type = trends_type;
    }

    public String getTrends_http_url() {
        return trends_http_url==null?"":trends_http_url;
    }

    public void setTrends_http_url(String trends_http_url) {
        this.trends_http_url = trends_http_url;
    }

    public String getTrends_tag() {
        return trends_tag==null?"":trends_tag;
    }

    public void setTrends_tag(String trends_tag) {
        this.trends_tag = trends_tag;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_package() {
        return course_package==null?"":course_package;
    }

    public void setCourse_package(String course_package) {
        this.course_package = course_package;
    }

    public String getCourse_title() {
        return course_title==null?"":course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_teacher() {
        return course_teacher==null?"":course_teacher;
    }

    public void setCourse_teacher(String course_teacher) {
        this.course_teacher = course_teacher;
    }

    public String getCourse_introduction() {
        return course_introduction==null?"":course_introduction;
    }

    public void setCourse_introduction(String course_introduction) {
        this.course_introduction = course_introduction;
    }

    public String getCourse_img_url() {
        return course_img_url==null?"":course_img_url;
    }

    public void setCourse_img_url(String course_img_url) {
        this.course_img_url = course_img_url;
    }

    public String getSearch_type() {
        return search_type==null?"":search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getTrends_title() {
        return trends_title==null?"":trends_title;
    }

    public void setTrends_title(String trends_title) {
        this.trends_title = trends_title;
    }

    public String getTrends_source() {
        return trends_source==null?"":trends_source;
    }

    public void setTrends_source(String trends_source) {
        this.trends_source = trends_source;
    }

    public String getTrends_img_url() {
        return trends_img_url==null?"":trends_img_url;
    }

    public void setTrends_img_url(String trends_img_url) {
        this.trends_img_url = trends_img_url;
    }

    public String getIssue_title() {
        return issue_title==null?"":issue_title;
    }

    public void setIssue_title(String issue_title) {
        this.issue_title = issue_title;
    }

    public String getParticipant_num() {
        return participant_num==null?"":participant_num;
    }

    public void setParticipant_num(String participant_num) {
        this.participant_num = participant_num;
    }

    public String getViews_count() {
        return views_count==null?"":views_count;
    }

    public void setViews_count(String views_count) {
        this.views_count = views_count;
    }

    /**
     * The empty list made for an unset field is not stored, so items added to it are dropped; use
     * setCommentHeadList to keep them.
     */
    public List<SearchResultHeadURLEntity> getCommentHeadList() {
        return commentHeadList==null?new ArrayList<SearchResultHeadURLEntity>():commentHeadList;
    }

    public void setCommentHeadList(List<SearchResultHeadURLEntity> commentHeadList) {
        this.commentHeadList = commentHeadList;
    }

}
