package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** The listener of a Kuaishou content page (a feed of short videos): it gets the page when it has loaded. */
public interface KuaiShouShortVideoListener extends IAdListener {

    /** The loaded page: a KsContentPageProxy. */
    void onContentLoaded(Object contentPage);
}
