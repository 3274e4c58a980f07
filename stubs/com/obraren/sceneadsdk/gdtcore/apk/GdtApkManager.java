package com.obraren.sceneadsdk.gdtcore.apk;

/**
 * Stand-in for the ad SDK's GDT (Tencent ads) module, which the app does not hold: its check of the apps that GDT ads
 * downloaded and that wait to be installed. No GDT ad runs here, so none waits: the answer is NO_APP.
 */
public final class GdtApkManager {

    private GdtApkManager() {
    }

    public static void checkApk(GdtApkCallback callback) {
        callback.onApkStatus(GdtApkType.Type.NO_APP);
        callback.onApkChecked(GdtApkType.Type.NO_APP);
    }
}
