/*
 * Adds a background worker to TaskUtils' delayed main-thread tasks. The worker is a single daemon
 * thread named "ThreadUtils-worker" that runs tasks one at a time, in the order they were given.
 */
package com.obraren.tool.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The statistics' name for {@link TaskUtils}: the same delayed tasks on the main thread; and work off it. */
public final class ThreadUtils extends TaskUtils {

    /**
     * The thread is a daemon, so it never keeps the process alive. There is only one thread, so
     * tasks never overlap.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ThreadUtils-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    /** Runs the task on the worker thread, after the tasks handed to it before. */
    public static void runInWorkThread(Runnable task) {
        WORKER.execute(task);
    }
}
