package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's SDK entry (the Pangle SDK is not served): hands out its ad manager. */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
