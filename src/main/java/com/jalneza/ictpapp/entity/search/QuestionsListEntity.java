/*
 * Wraps a list of QuestionsEntity with an int code and a message; an unset code reads as 0, the
 * message as an empty string, and getDatas returns a new empty list instead of null.
 */
package com.jalneza.ictpapp.entity.search;

import java.util.ArrayList;
import java.util.List;

public class QuestionsListEntity {

    private int code;
    private String message;
    private List<QuestionsEntity> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<QuestionsEntity> getDatas() {
        return datas==null?new ArrayList<QuestionsEntity>():datas;
    }

    public void setDatas(List<QuestionsEntity> datas) {
        this.datas = datas;
    }

}
