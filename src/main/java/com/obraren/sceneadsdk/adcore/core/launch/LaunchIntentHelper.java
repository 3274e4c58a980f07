/*
 * Copies a launch's JSON parameters, or a single string, into an Intent's extras.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

/** Puts a launch's parameters into the intent of the page it opens. */
public final class LaunchIntentHelper {

    private LaunchIntentHelper() {
    }

    /** Each field of the JSON becomes an extra of its name: booleans, numbers and strings as they are, others as text. */
    public static void putJsonExtras(Intent intent, JSONObject params) {
        if (params == null) {
            return;
        }
        // Example: {"a":true,"b":2,"c":[1]} gives a boolean extra a, an int extra b, and c as the
        // text [1].
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = params.opt(key);
            // The checks run in order. Float values, nested objects, arrays and JSONObject.NULL
            // fall through to the last branch and are stored via String.valueOf.
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }

    public static void putExtra(Intent intent, String key, String value) {
        // Stores a string extra; any earlier extra under the same key is replaced.
        intent.putExtra(key, value);
    }
}
