/*
 * An immutable pair set in the constructor and read back through SceneAdSdk.getParams.
 */
package com.obraren.sceneadsdk.adcore.core;

/** What the app starts the ad SDK with: its product id and whether it is a debug build. */
public class SceneAdParams {

    private final String prdid;
    private final boolean debug;

    public SceneAdParams(String prdid, boolean debug) {
        this.prdid = prdid;
        this.debug = debug;
    }

    public String getPrdid() {
        return prdid;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Whether the app takes part in the ad server's strategy-group packages: the app starts the SDK without them. */
    public boolean isSupportGroupPackages() {
        // Fixed at false for every instance; no constructor argument changes it.
        return false;
    }
}
