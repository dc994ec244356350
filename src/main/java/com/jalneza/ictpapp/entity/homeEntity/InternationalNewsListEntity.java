/*
 * Status code plus a list of InternationalNewsEntity; TeacherFragment compares getCode with "200"
 * before showing the list or an empty notice.
 */
package com.jalneza.ictpapp.entity.homeEntity;

import java.util.ArrayList;
import java.util.List;

public class InternationalNewsListEntity {
    private String code;
    private List<InternationalNewsEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<InternationalNewsEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
