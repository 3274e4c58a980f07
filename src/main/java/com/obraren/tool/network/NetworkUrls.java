/*
 * Joins host and path with no separator, so one of them must supply the slash.
 */
package com.obraren.tool.network;

import com.obraren.tool.bucket.BucketInitializer;

/** The URLs of the app's server: the configured server host followed by a path. */
public final class NetworkUrls {

    private NetworkUrls() {
    }

    public static String getUrl(String path) {
        return BucketInitializer.getConfig().getServerHost() + path;
    }
}
