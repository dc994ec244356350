/*
 * Status code plus a list of this package's StudyStateEntity, not the one in the studyState
 * package.
 */
package com.jalneza.ictpapp.entity.studyCourse;

import java.util.ArrayList;
import java.util.List;

public class StudyStateListEntity {
    private String code;
    private List<StudyStateEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<StudyStateEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
