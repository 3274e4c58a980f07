package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Pangle's ad loader (the Pangle SDK is not served). A load answers on the main thread with ads made
 * from the AdSlot; Pangle's code ids are numbers, and a code id that is not one answers onError.
 */
public class TTAdNative {

    public static final int ERROR_UNKNOWN_CODE_ID = 404;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        post(() -> {
            if (!isKnown(adSlot)) {
                listener.onError(ERROR_UNKNOWN_CODE_ID, "unknown code id " + adSlot.codeId);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * Pangle fetches ads over the network; this stub builds adSlot.adCount ads locally in one
     * main-thread task. A count of 0 gives an empty list, and a code id that is not all digits
     * gives onError with this stub's own code 404.
     */
    private void loadExpressAds(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> {
            if (!isKnown(adSlot)) {
                listener.onError(ERROR_UNKNOWN_CODE_ID, "unknown code id " + adSlot.codeId);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private static boolean isKnown(AdSlot adSlot) {
        return adSlot.codeId != null && adSlot.codeId.matches("\\d+");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
