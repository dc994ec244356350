/*
 * Holds a bannerURL and a bannerID. Unlike homeEntity's BannerEntity, its getters return null for
 * unset fields instead of an empty string.
 */
package com.jalneza.ictpapp.entity.newEntity.home;

public class BannerEntity {
    private String bannerURL;
    private String bannerID;

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }
}
