/*
 * Status code plus a list of MoreCourseEntity; both getters give empty values in place of null.
 */
package com.jalneza.ictpapp.entity.homeEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreCourseListEntity {
    private String code;
    private List<MoreCourseEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<MoreCourseEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
