/*
 * Wraps a status code and a list of ClassBeginEntity; both getters turn a null field into an empty
 * value.
 */
package com.jalneza.ictpapp.entity.classBegin;

import java.util.ArrayList;
import java.util.List;

public class ClassBeginListEntity {
    private String code;
    private List<ClassBeginEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<ClassBeginEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
