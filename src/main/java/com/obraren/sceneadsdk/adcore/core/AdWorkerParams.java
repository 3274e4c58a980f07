/*
 * A mutable options object that AdWorker hands to each loader it creates.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/** How an ad is shown: the container a banner or splash ad goes into, and the tip shown over a video. */
public class AdWorkerParams {

    /**
     * Null until setBannerContainer is called.
     */
    private ViewGroup bannerContainer;
    private String videoTips;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }
}
