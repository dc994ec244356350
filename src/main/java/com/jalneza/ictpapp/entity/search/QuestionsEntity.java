/*
 * Describes one question entry in a list: an id, a title, an int tag, view and participant counts
 * kept as strings, and the commenters' avatar entries as DiscussImageList items. String getters
 * return an empty string for null.
 */
package com.jalneza.ictpapp.entity.search;

import java.util.ArrayList;
import java.util.List;

public class QuestionsEntity {

    private String issue_id;
    private String issue_title;
    /**
     * An int, so it reads as 0 when never set, which cannot be told apart from a tag explicitly
     * set to 0.
     */
    private int issue_tag;
    private String views_count;
    private String participant_num;
    private List<DiscussImageList> comment_head_list;

    public String getIssue_id() {
        return issue_id==null?"":issue_id;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public String getIssue_title() {
        return issue_title==null?"":issue_title;
    }

    public void setIssue_title(String issue_title) {
        this.issue_title = issue_title;
    }

    public int getIssue_tag() {
        return issue_tag;
    }

    public void setIssue_tag(int issue_tag) {
        this.issue_tag = issue_tag;
    }

    public String getViews_count() {
        return views_count==null?"":views_count;
    }

    public void setViews_count(String views_count) {
        this.views_count = views_count;
    }

    public String getParticipant_num() {
        return participant_num==null?"":participant_num;
    }

    public void setParticipant_num(String participant_num) {
        this.participant_num = participant_num;
    }

    /**
     * Returns a new empty list when the field is unset; that list is not saved back, so changes to
     * it need setComment_head_list.
     */
    public List<DiscussImageList> getComment_head_list() {
        return comment_head_list==null?new ArrayList<DiscussImageList>():comment_head_list;
    }

    public void setComment_head_list(List<DiscussImageList> comment_head_list) {
        this.comment_head_list = comment_head_list;
    }
}
