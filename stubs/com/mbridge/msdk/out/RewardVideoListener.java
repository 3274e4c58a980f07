package com.mbridge.msdk.out;

/** Stand-in for the Mintegral rewarded video's callbacks (the Mintegral SDK is not served). */
public interface RewardVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onShowFail(String errorMsg);

    void onVideoComplete();

    void onAdClose(boolean rewarded);
}
