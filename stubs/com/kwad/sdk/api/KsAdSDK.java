package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Kuaishou ad SDK's entry (the Kuaishou SDK is not served): its one ad loader. */
public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
