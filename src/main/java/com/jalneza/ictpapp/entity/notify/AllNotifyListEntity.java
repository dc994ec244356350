/*
 * Status code plus one NotifyListEntity, returned as stored and possibly null.
 */
package com.jalneza.ictpapp.entity.notify;

public class AllNotifyListEntity {
    private String code;
    private NotifyListEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public NotifyListEntity getDatas() {
        return datas;
    }
}
