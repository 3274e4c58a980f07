/*
 * newRequest and postRequest both give a POST. getRequest gives a GET, whose parameters execute
 * never sends because a GET carries no body.
 */
package com.obraren.tool.network;

import com.android.volley.Request;

/** Starts the tool module's requests to the server: POST (with the parameters as a JSON body) or GET. */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static NetworkRequest newRequest(String url) {
        return new NetworkRequest(Request.Method.POST, url);
    }

    public static NetworkRequest postRequest(String url) {
        return newRequest(url);
    }

    public static NetworkRequest getRequest(String url) {
        return new NetworkRequest(Request.Method.GET, url);
    }
}
