/*
 * Carries one banner's bannerURL, bannerResource and packageName strings. Each getter turns a null
 * field into an empty string, so reading a field before its setter runs gives "" rather than null.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class BannerEntity {
    private String bannerURL;
    private String bannerResource;
    private String packageName;

    public String getBannerURL() {
        return bannerURL==null?"":bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public String getBannerResource() {
        return bannerResource==null?"":bannerResource;
    }

    public void setBannerResource(String bannerResource) {
        this.bannerResource = bannerResource;
    }

    public String getPackageName() {
        return packageName==null?"":packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
