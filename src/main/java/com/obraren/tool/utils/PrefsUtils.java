/*
 * Reads and writes strings in the same preferences file that SpUtils opens; writes are applied
 * asynchronously.
 */
package com.obraren.tool.utils;

/** Texts in the tool module's preferences (the file of {@link SpUtils}); a missing one reads as "". */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    public static String getString(String key) {
        return SpUtils.preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        SpUtils.preferences().edit().putString(key, value).apply();
    }
}
