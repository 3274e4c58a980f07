/*
 * Forwards the debug question to DebugUtils, so both classes always give the same answer.
 */
package com.obraren.tool.utils;

/** The debug switch under the name the statistics use: the one of {@link DebugUtils}. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isDebug() {
        return DebugUtils.isDebug();
    }
}
