package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAd;

/**
 * Stand-in for the Sigmob rewarded video (the Sigmob SDK is not served; see WindAd for its answers). A load answers
 * load success, then preload success; a play: play start, then play end and closed with the reward earned, or, if
 * the activity has finished meanwhile (the user left the video), closed with no reward.
 */
public class WindRewardedVideoAd extends WindAd {

    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        load(request, () -> {
            listener.onVideoAdLoadSuccess(id);
            listener.onVideoAdPreLoadSuccess(id);
        }, error -> listener.onVideoAdLoadError(error, id));
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        show(activity, request, () -> {
            listener.onVideoAdPlayStart(id);
            post(() -> {
                boolean watched = !activity.isFinishing();
                if (watched) {
                    listener.onVideoAdPlayEnd(id);
                }
                listener.onVideoAdClosed(new WindRewardInfo(watched), id);
            });
        }, error -> listener.onVideoAdPlayError(error, id));
    }
}
