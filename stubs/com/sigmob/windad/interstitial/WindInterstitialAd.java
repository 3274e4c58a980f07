package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.WindAd;

/**
 * Stand-in for the Sigmob interstitial (the Sigmob SDK is not served; see WindAd for its answers). A load answers
 * load success, then preload success; a play: play start, play end, closed.
 */
public class WindInterstitialAd extends WindAd {

    private static final WindInterstitialAd INSTANCE = new WindInterstitialAd();

    private WindInterstitialAdListener listener;

    public static WindInterstitialAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindInterstitialAdRequest request) {
        String id = request.getPlacementId();
        load(request, () -> {
            listener.onInterstitialAdLoadSuccess(id);
            listener.onInterstitialAdPreLoadSuccess(id);
        }, error -> listener.onInterstitialAdLoadError(error, id));
    }

    public void show(Activity activity, WindInterstitialAdRequest request) {
        String id = request.getPlacementId();
        show(activity, request, () -> {
            listener.onInterstitialAdPlayStart(id);
            listener.onInterstitialAdPlayEnd(id);
            listener.onInterstitialAdClosed(id);
        }, error -> listener.onInterstitialAdPlayError(error, id));
    }
}
