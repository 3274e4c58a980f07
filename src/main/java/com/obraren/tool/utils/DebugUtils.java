/*
 * Holds one process-wide debug flag in a static field: it is false until setLogEnabled is called,
 * and isDebug returns it.
 */
package com.obraren.tool.utils;

/** The tool module's debug switch, set from the bucket configuration's log flag. */
public final class DebugUtils {

    private static boolean debug;

    private DebugUtils() {
    }

    public static void setLogEnabled(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }
}
