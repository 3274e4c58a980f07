/*
 * Holds one int in the private step_widget preferences. saveStepCount writes it through the
 * application instance, and getStepCount reads it back when the widget redraws.
 */
package com.xmbranch.toolwidgets.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.stepaward.base.utils.CommonApp;

/** The step count that the home-screen step widgets show, kept in preferences. */
public final class StepWidgetUtils {

    private static final String PREFS = "step_widget";
    private static final String KEY_STEP_COUNT = "step_count";

    private StepWidgetUtils() {
    }

    /** Keeps the count; no count (null) keeps the one before. */
    public static void saveStepCount(Integer stepCount) {
        if (stepCount != null) {
            // apply() writes to disk in the background but updates the in-memory value at once, so
            // a getStepCount that follows already sees the new count.
            prefs(CommonApp.getInstance()).edit().putInt(KEY_STEP_COUNT, stepCount).apply();
        }
    }

    public static int getStepCount(Context context) {
        return prefs(context).getInt(KEY_STEP_COUNT, 0);
    }

    private static SharedPreferences prefs(Context context) {
        // Saving and reading both resolve to this one named file, whatever context is passed in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
