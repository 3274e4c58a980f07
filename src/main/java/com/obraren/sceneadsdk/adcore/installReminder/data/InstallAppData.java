/*
 * Plain mutable holder for one pending install's ad source, package name and APK file path.
 * Nothing is checked, so every field may be null until its setter runs.
 */
package com.obraren.sceneadsdk.adcore.installReminder.data;

/** A downloaded APK that waits to be installed: the ad source it came from, its package and its file. */
public class InstallAppData {

    private String adSource;
    private String packageName;
    private String filePath;

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
