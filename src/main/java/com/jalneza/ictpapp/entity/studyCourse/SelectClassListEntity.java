/*
 * Status code plus one SelectNewClassListEntity, which getDatas returns as stored, possibly null.
 */
package com.jalneza.ictpapp.entity.studyCourse;

public class SelectClassListEntity {
    private String code;
    private SelectNewClassListEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public SelectNewClassListEntity getDatas() {
        return datas;
    }
}
