/*
 * Writes debug lines to the Android log, under a fixed default tag unless the caller gives its
 * own.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/** The app's debug log: each call writes one line to the Android log. */
public final class Logger {

    private static final String DEFAULT_TAG = "StepAward";

    private Logger() {
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log.d always gets a string.
        Log.d(tag, String.valueOf(msg));
    }
}
