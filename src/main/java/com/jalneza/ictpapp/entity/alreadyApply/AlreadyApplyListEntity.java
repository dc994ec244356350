/*
 * Response wrapper for the applied list; both getters return empty values instead of null, and the
 * fallback list is new on every call.
 */
package com.jalneza.ictpapp.entity.alreadyApply;

import java.util.ArrayList;
import java.util.List;

public class AlreadyApplyListEntity {
    private String code;
    private List<AlreadyApplyEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<AlreadyApplyEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
