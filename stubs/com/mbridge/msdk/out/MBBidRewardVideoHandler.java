package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Mintegral unit's rewarded video (the Mintegral SDK is not served). A load (with a bid's token or
 * none) answers on the main thread; unit ids are numbers, another answers onVideoLoadFail. Showing runs: shown, video
 * complete, closed with the reward; with no ad loaded, or in a finishing activity: onShowFail.
 */
public class MBBidRewardVideoHandler {

    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBBidRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String bidToken) {
        post(() -> {
            if (unitId == null || !unitId.matches("\\d+")) {
                listener.onVideoLoadFail("no unit " + unitId);
                return;
            }
            loaded = true;
            listener.onVideoLoadSuccess(unitId);
        });
    }

    public void showFromBid() {
        post(() -> {
            if (!loaded || activity == null || activity.isFinishing()) {
                listener.onShowFail("not shown");
                return;
            }
            loaded = false;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose(true);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
