/*
 * Status code plus one MyScoreDEntity; getDatas may return null, unlike getCode.
 */
package com.jalneza.ictpapp.entity.myscore;

public class MyScoreListEntity {
    private String code;
    private MyScoreDEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public MyScoreDEntity getDatas() {
        return datas;
    }
}
