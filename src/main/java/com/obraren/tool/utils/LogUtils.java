/*
 * Writes debug-level lines under the tag "Tool", but only while LogConfig is enabled; a null
 * message is logged as "null".
 */
package com.obraren.tool.utils;

import android.util.Log;

/** The tool module's log: one line to the Android log while {@link LogConfig} is on. */
public final class LogUtils {

    private static final String TAG = "Tool";

    private LogUtils() {
    }

    public static void log(String msg) {
        if (LogConfig.isEnabled()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
