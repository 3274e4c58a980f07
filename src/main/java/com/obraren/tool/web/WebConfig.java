/*
 * Turns WebView content debugging on or off from DebugUtils' flag, so it must be called after that
 * flag has been set.
 */
package com.obraren.tool.web;

import android.app.Application;
import android.webkit.WebView;

import com.obraren.tool.utils.DebugUtils;

/** Web page settings of the tool module: pages can be inspected from a desktop browser in debug builds. */
public final class WebConfig {

    private WebConfig() {
    }

    public static void init(Application application) {
        WebView.setWebContentsDebuggingEnabled(DebugUtils.isDebug());
    }
}
