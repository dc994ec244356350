/*
 * Status code plus one VersionUpdateEntity; getDatas returns null when that field was never set.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class VersionUpdateListEntity {
    private String code;
    private VersionUpdateEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public VersionUpdateEntity getDatas() {
        return datas;
    }
}
