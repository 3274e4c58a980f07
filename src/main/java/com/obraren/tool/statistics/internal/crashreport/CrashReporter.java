/*
 * Writes the crash reporter's lines to the Android log at info level under the caller's tag.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

/** The crash reporter's own log. */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
