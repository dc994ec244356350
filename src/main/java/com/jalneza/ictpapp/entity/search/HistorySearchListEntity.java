/*
 * Status code plus a HistorySearchEntity list; unlike the code, the list has no fallback and may
 * be null.
 */
package com.jalneza.ictpapp.entity.search;

import java.util.List;

public class HistorySearchListEntity {
    private String code;
    private List<HistorySearchEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<HistorySearchEntity> getDatas() {
        return datas;
    }
}
