/*
 * Returns the configured server base by asking NetworkUrls for the address of an empty path.
 */
package com.obraren.sceneadsdk.base.net;

import com.obraren.tool.network.NetworkUrls;

/** The ad SDK's server address: the app's configured server host. */
public final class AdServer {

    private AdServer() {
    }

    public static String getHost() {
        return NetworkUrls.getUrl("");
    }
}
