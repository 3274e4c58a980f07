package com.bytedance.applog;

import android.util.Log;

/** Stand-in for the ByteDance AppLog SDK's log (not served): errors go to the Android log. */
public final class Logger {

    private Logger() {
    }

    public static void e(String msg, Throwable t) {
        Log.e("AppLog", msg, t);
    }
}
