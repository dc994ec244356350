/*
 * Bundles a download_url string with a gradeList of MyScoreEntity rows. Both are returned exactly
 * as stored, so either may be null until it is set.
 */
package com.jalneza.ictpapp.entity.myscore;

import java.util.List;

public class MyScoreDEntity {
    private String download_url;
    private List<MyScoreEntity> gradeList;

    public List<MyScoreEntity> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<MyScoreEntity> gradeList) {
        this.gradeList = gradeList;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
