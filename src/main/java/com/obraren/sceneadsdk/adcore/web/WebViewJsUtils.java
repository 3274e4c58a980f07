/*
 * Builds the text of a script call and runs script in a WebView.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.webkit.WebView;

import org.json.JSONObject;

/** Calls into a web page's script. */
public final class WebViewJsUtils {

    private WebViewJsUtils() {
    }

    public static void evaluateJs(WebView webView, String js) {
        // A null callback means the script's result is discarded.
        webView.evaluateJavascript(js, null);
    }

    /** The script that calls the page's function with the arguments: texts quoted, other values as they are written. */
    public static String buildJsCall(String function, Object... args) {
        // Example: buildJsCall("show", "a\"b", 3, null) gives show("a\"b",3,null).
        // JSONObject.quote escapes a text's quotes, so a text cannot end the string early.
        StringBuilder call = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ",");
            call.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        return call.append(')').toString();
    }
}
