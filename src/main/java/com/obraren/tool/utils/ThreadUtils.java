package com.obraren.tool.utils;

/** The statistics' name for {@link TaskUtils}: the same delayed tasks on the main thread. */
public final class ThreadUtils extends TaskUtils {

    private ThreadUtils() {
    }
}
