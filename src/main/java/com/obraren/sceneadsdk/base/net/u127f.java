package com.obraren.sceneadsdk.base.net;

import com.obraren.tool.network.NetworkUrls;

/** The ad SDK's server address (obfuscated name): the app's configured server host. */
public final class u127f {

    private u127f() {
    }

    public static String ᕄ() {
        return NetworkUrls.getUrl("");
    }
}
