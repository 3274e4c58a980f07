package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou interstitial ad (the Kuaishou SDK is not served). Showing it runs on the main thread:
 * shown, video start, video end, closed, page dismissed; in a finishing activity it answers onVideoPlayError.
 */
public class KsInterstitialAd {

    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    /** The stand-in's ads carry no price of their own. */
    public int getECPM() {
        return 0;
    }

    /** The price the app paid, in cents: the stand-in has no server to tell it to. */
    public void setBidEcpm(int ecpm) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The Kuaishou SDK shows its own page and waits for the user; this stub shows nothing, ignores
     * the config and never calls onAdClicked or onSkippedAd.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.post(() -> {
            if (activity.isFinishing()) {
                listener.onVideoPlayError(KsFullScreenVideoAd.ERROR_NOT_SHOWN, 0);
                return;
            }
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
