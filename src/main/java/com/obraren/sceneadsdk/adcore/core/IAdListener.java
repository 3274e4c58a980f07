/*
 * The callbacks that AdWorker's SourceListener implements for each loader and forwards through
 * tell to the app's listener.
 */
package com.obraren.sceneadsdk.adcore.core;

/** What an ad tells its user: loaded or failed to load, then shown (or not), clicked, video finished or skipped, reward, closed. */
public interface IAdListener {

    void onAdLoaded();

    /**
     * From AdWorker, msg is either the position-config request's error or the last source's
     * failure text.
     */
    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();

    void onAdClosed();
}
