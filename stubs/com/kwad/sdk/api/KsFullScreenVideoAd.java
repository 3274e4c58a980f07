package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou full-screen video ad (the Kuaishou SDK is not served). Showing it plays the video to its
 * end on the main thread: play start, play end, page dismissed; in a finishing activity it answers onVideoPlayError.
 */
public class KsFullScreenVideoAd {

    public static final int ERROR_NOT_SHOWN = 1;

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    /**
     * Always true here, unlike the Kuaishou ad, whose answer depends on whether it can still be
     * shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    /** The stand-in's ads carry no price of their own. */
    public int getECPM() {
        return 0;
    }

    /** The price the app paid, in cents: the stand-in has no server to tell it to. */
    public void setBidEcpm(int ecpm) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.post(() -> {
            if (activity.isFinishing()) {
                listener.onVideoPlayError(ERROR_NOT_SHOWN, 0);
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onSkippedVideo();

        void onPageDismiss();

        void onAdClicked();
    }
}
