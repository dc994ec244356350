package com.jalneza.ictpapp.entity.newEntity.home;

import java.util.ArrayList;
import java.util.List;

/**
 * Status code plus a list of RecommendCourseEntity; getDatas never returns null but may return a
 * throwaway empty list.
 */
public class RecommendCourseListEntity {
    private String code;
    private List<RecommendCourseEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<RecommendCourseEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
