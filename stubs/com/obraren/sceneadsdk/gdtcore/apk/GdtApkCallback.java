package com.obraren.sceneadsdk.gdtcore.apk;

/** Stand-in for the ad SDK's GDT (Tencent ads) module: hears the state of the apps its ads downloaded. */
public interface GdtApkCallback {

    void onApkStatus(GdtApkType.Type type);

    void onApkChecked(GdtApkType.Type type);
}
