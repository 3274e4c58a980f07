/*
 * An eager singleton whose one getter reads AdConfigStore's cached AdConfigBean on every call and
 * returns its strategy group.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import unnamed.AdConfigStore;

/** The SDK's ad configuration, read from AdConfigStore's cache. */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The strategy group of the cached ad configuration, or null when none is cached. */
    public String getGroupConfig() {
        AdConfigBean config = AdConfigStore.getAdConfig();
        // The store is read on each call, so a newly cached config is seen at once. When no bean
        // is cached, the result is null rather than an exception.
        return config == null ? null : config.groupConfig;
    }
}
