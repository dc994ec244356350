/*
 * Holds update details: an int version code plus a forced-update flag, download URL and change
 * text, all kept as strings.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class VersionUpdateEntity {
    private int appNewVersionCode;
    private String forcedUpdate;
    private String downloadUrl;
    private String updateContent;

    /**
     * An absent version code reads as 0, since an int field defaults to 0 and has no null
     * fallback.
     */
    public int getAppNewVersionCode() {
        return appNewVersionCode;
    }

    public String getForcedUpdate() {
        return forcedUpdate == null ? "" : forcedUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent == null ? "" : updateContent;
    }
}
