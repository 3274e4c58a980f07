/*
 * Subclasses name their server function. getUrl joins the host, that name and the path with no
 * separators added, e.g. host + "task" + "/list".
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/** Base of the ad SDK's requests to one server function: its URLs are the server host, the function's name and a path. */
public abstract class BaseNetRequest {

    protected final Context context;

    protected BaseNetRequest(Context context) {
        // Keeps the application context, so a request never holds an activity.
        this.context = context.getApplicationContext();
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        return AdServer.getHost() + getFunName() + path;
    }

    protected SceneAdJsonRequest.Builder requestBuilder() {
        return SceneAdJsonRequest.requestBuilder(context);
    }
}
