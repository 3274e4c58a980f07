/*
 * Keeps one static flag for LogUtils; it starts false, so nothing is logged until setEnabled(true)
 * is called.
 */
package com.obraren.tool.utils;

/** Whether the tool module's {@link LogUtils} writes to the Android log. */
public final class LogConfig {

    private static boolean enabled;

    private LogConfig() {
    }

    public static void setEnabled(boolean enabled) {
        LogConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
