/*
 * Reads the session id from the app's bucket configuration on each call; nothing is cached here.
 */
package com.obraren.tool.network;

import com.obraren.tool.bucket.BucketInitializer;

/** The user's session with the server, as the app configured it. */
public final class SessionManager {

    private SessionManager() {
    }

    public static String getSessionId() {
        return BucketInitializer.getConfig().getSessionId();
    }
}
