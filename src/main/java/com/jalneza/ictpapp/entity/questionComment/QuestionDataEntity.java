/*
 * Holds an int code and a QuestionListDataEntity; a missing code reads as 0, datas as null.
 */
package com.jalneza.ictpapp.entity.questionComment;

public class QuestionDataEntity {
    private int code;
    private QuestionListDataEntity datas;

    public int getCode() {
        return code;
    }

    public QuestionListDataEntity getDatas() {
        return datas;
    }
}
