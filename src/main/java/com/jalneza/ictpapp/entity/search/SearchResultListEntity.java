/*
 * Wraps a list of SearchResultEntity with an int code and a message; an unset code reads as 0, the
 * message as an empty string, and getDatas returns a new empty list.
 */
package com.jalneza.ictpapp.entity.search;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListEntity {

    private int code;
    private String message;
    private List<SearchResultEntity> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SearchResultEntity> getDatas() {
        return datas==null?new ArrayList<SearchResultEntity>():datas;
    }

    public void setDatas(List<SearchResultEntity> datas) {
        this.datas = datas;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
