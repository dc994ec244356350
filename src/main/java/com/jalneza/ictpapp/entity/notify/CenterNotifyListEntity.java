/*
 * Status code plus a list of CenterNotifyEntity; a null list reads as a new empty list, never
 * null.
 */
package com.jalneza.ictpapp.entity.notify;

import java.util.ArrayList;
import java.util.List;

public class CenterNotifyListEntity {
    private String code;
    private List<CenterNotifyEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<CenterNotifyEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
