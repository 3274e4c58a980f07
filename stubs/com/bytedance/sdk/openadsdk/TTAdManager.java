package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for Pangle's ad manager (the Pangle SDK is not served): makes ad loaders and bidding tokens. */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token a server-side bid is asked with: it names the slot's code id and the ad type. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return adSlot.codeId + ":" + adType;
    }
}
