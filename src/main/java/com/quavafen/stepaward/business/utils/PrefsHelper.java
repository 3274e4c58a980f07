/*
 * Wraps one private SharedPreferences file. Reads go straight to the file, while puts collect in a
 * single editor that apply() writes out and then drops.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences: values put are written together on apply(). */
public final class PrefsHelper {

    private static final String PREFS = "stepaward_prefs";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new helper, so pending puts belong only to the instance that made them.
     */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public PrefsHelper putBoolean(String key, boolean value) {
        // The editor is created on the first put and reused until apply(), so chained puts are
        // written together.
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(key, value);
        return this;
    }

    public void apply() {
        // With nothing put, apply() does nothing. Clearing editor afterwards makes the next put
        // start a new batch.
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
