/*
 * Status code plus one NotifyDetailsEntity; getDatas may return null, so check it first.
 */
package com.jalneza.ictpapp.entity.notify;

public class NotifyDetailsListEntity {
    private String code;
    private NotifyDetailsEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public NotifyDetailsEntity getDatas() {
        return datas;
    }
}
