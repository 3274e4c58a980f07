/*
 * A holder for one download's URL, file path and package, fixed at construction, plus a mutable
 * time of its last notification update.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

/** One APK download in the download pool: its URL, file and package, and when its notification was last updated. */
public class ZhikeDownloadBean {

    private final String downloadUrl;
    private final String filePath;
    private final String packageName;
    /**
     * Zero until setLastUpdateTime is first called.
     */
    private long lastUpdateTime;

    /**
     * All three strings are stored as given, with no null checks.
     */
    public ZhikeDownloadBean(String downloadUrl, String filePath, String packageName) {
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The name the notification shows: the package's, since the ad names no other. */
    public String getAppName() {
        // Returns the same value as getPackageName.
        return packageName;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
