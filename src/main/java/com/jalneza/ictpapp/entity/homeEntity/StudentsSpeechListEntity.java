/*
 * Status code plus a list of StudentsSpeechEntity; a null list reads as a new empty list, never
 * null.
 */
package com.jalneza.ictpapp.entity.homeEntity;

import java.util.ArrayList;
import java.util.List;

public class StudentsSpeechListEntity {
    private String code;
    private List<StudentsSpeechEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<StudentsSpeechEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
