/*
 * A mutable bean for one download ad, holding its numeric id, source, position, target package and
 * APK URL, read and written only through getters and setters.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/** One of the ad SDK's own app-download ads. */
public class ZhikeAdData {

    private long adId;
    private String adSource;
    private String adPosition;
    /**
     * The target app's package name, the same kind of key that DownloadTracker records and
     * ZhikeDownloadBean carries.
     */
    private String packageName;
    /**
     * The APK URL; ZhikeDownloadUtils derives a download's file path, id and status from a URL
     * like this.
     */
    private String downloadUrl;

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
