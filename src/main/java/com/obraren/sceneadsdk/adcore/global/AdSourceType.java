/*
 * A plain enum without fields; declaration order fixes the ordinals OTHER 0, SPLASH 1, INTERACTION
 * 2.
 */
package com.obraren.sceneadsdk.adcore.global;

/** The kind of ad a loader serves, where it matters to the ad network: splash, interstitial, or another kind. */
public enum AdSourceType {
    OTHER,
    SPLASH,
    INTERACTION
}
