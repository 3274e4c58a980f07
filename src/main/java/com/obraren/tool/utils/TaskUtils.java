/*
 * Hands a task and its delay in milliseconds to MainThreadExecutor.postDelayed, which puts it on
 * the main thread.
 */
package com.obraren.tool.utils;

import unnamed.MainThreadExecutor;

/** Delayed tasks of the tool module, run on the main thread. */
public class TaskUtils {

    protected TaskUtils() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MainThreadExecutor.postDelayed(task, delayMillis);
    }
}
