/*
 * Pairs the source type that the base AdSource takes with the app's Mintegral id, which is fixed
 * at construction and only read afterwards.
 */
package com.obraren.sceneadsdk.mobvistacore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/** The Mintegral ad source: the app's Mintegral id, which its server-side bid requests name. */
public class mobvistaSource extends AdSource {

    private final String appId;

    public mobvistaSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
