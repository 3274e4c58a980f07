/*
 * Wraps android.util.Log, replacing a null or empty tag with the default tag and a null message
 * with the text null.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/** The ad SDK's log: each call writes one line to the Android log under the given tag. */
public final class LogUtils {

    private static final String DEFAULT_TAG = "SceneAdSdk";

    private LogUtils() {
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable throwable) {
        // The throwable's toString becomes the message, and its stack trace follows.
        Log.e(tag(tag), String.valueOf(throwable), throwable);
    }

    private static String tag(String tag) {
        // Example: Utils calls loge(null, e), which logs under SceneAdSdk.
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
