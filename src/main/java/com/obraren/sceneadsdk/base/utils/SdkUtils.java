/*
 * Passes through SceneAdSdk.getPrdid with no caching, so each call reads the SDK's current value.
 */
package com.obraren.sceneadsdk.base.utils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** The ad SDK's values for its statistics. */
public final class SdkUtils {

    private SdkUtils() {
    }

    /** The product id the app started the SDK with. */
    public static String getValue() {
        return SceneAdSdk.getPrdid();
    }
}
