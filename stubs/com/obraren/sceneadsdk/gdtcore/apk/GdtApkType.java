package com.obraren.sceneadsdk.gdtcore.apk;

/** Stand-in for the ad SDK's GDT (Tencent ads) module: the states of the apps its ads downloaded. */
public final class GdtApkType {

    private GdtApkType() {
    }

    public enum Type {
        /** No downloaded app waits to be installed. */
        NO_APP
    }
}
