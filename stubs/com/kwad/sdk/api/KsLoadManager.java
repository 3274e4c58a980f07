package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad loader (the Kuaishou SDK is not served). A load answers on the main thread with one ad
 * made from the scene; Kuaishou's position ids are positive numbers, and another id answers onError.
 */
public class KsLoadManager {

    public static final int ERROR_NO_POSITION = 40003;

    KsLoadManager() {
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener, () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener, () -> listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd())));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    private static void answer(KsScene scene, LoadListener listener, Runnable loaded) {
        KsAdSDK.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_NO_POSITION, "no position " + scene.posId);
                return;
            }
            listener.onRequestResult(1);
            loaded.run();
        });
    }

    interface LoadListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);
    }

    public interface FullScreenVideoAdListener extends LoadListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener extends LoadListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface SplashScreenAdListener extends LoadListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
