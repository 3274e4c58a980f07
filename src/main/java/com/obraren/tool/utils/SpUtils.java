/*
 * Reads and writes booleans and ints in the "tool_prefs" preferences file, which it opens through
 * the application held by BucketInitializer. Each call looks the file up again, so
 * BucketInitializer.init must have run before any of them. Writes use apply, which changes the
 * in-memory values at once and writes the file to disk later.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.bucket.BucketInitializer;

/** The tool module's preferences: flags and numbers in the app's "tool_prefs" file. */
public class SpUtils {

    protected SpUtils() {
    }

    /**
     * Package-private so PrefsUtils shares the same file; private mode keeps the file to this app.
     */
    static SharedPreferences preferences() {
        return BucketInitializer.getApplication().getSharedPreferences("tool_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
