package com.obraren.tool.network;

/** Full URLs of the server's pages: a relative page path gets the server host, a full URL stays. */
public final class NetworkUrlUtils {

    private NetworkUrlUtils() {
    }

    public static String getFullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return NetworkUrls.getUrl(url);
    }
}
