/*
 * Reads and writes four boolean flags through PrefsHelper and schedules StepWorker. Setters write
 * the value and then apply. Getters default to false, except the one-shot flag, which defaults to
 * true and turns false on its first read.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.quavafen.stepaward.business.utils.PrefsHelper;
import com.xmbranch.app.ResourceStrings;

import java.util.concurrent.TimeUnit;

public class StepPrefs {

    /**
     * Keys are resolved from ResourceStrings once, when the class loads.
     */
    private static final String KEY_ONE_SHOT = ResourceStrings.getString("");
    private static final String KEY_LIVE_WALLPAPER_ENABLED = ResourceStrings.getString("");
    private static final String KEY_STEP_NOTIFY_ENABLED = ResourceStrings.getString("");
    private static final String KEY_OVERLAY_ENABLED = ResourceStrings.getString("");

    public static void setStepNotifyEnabled(Context context, boolean enabled) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putBoolean(KEY_STEP_NOTIFY_ENABLED, enabled);
        prefs.apply();
    }

    /**
     * Read by StepCounterManager.initialize, which clears it when it is set.
     */
    public static boolean isStepNotifyEnabled(Context context) {
        return PrefsHelper.getInstance(context).getBoolean(KEY_STEP_NOTIFY_ENABLED, false);
    }

    public static void scheduleStepWorker(Context context) {
        // Fifteen minutes is the shortest period WorkManager allows; the first run waits five
        // seconds.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(StepWorker.class, 15L, TimeUnit.MINUTES)
                 .setInitialDelay(  5L, TimeUnit.SECONDS)
                .build();

        // REPLACE cancels any work already queued under this unique name, so each call restarts
        // the schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                ResourceStrings.getString(""),
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
        );
    }

    /**
     * Checked on every step event; when this or the wallpaper flag is true, uploads are skipped.
     */
    public static boolean isOverlayEnabled(Context context) {
        return PrefsHelper.getInstance(context).getBoolean(KEY_OVERLAY_ENABLED, false);
    }

    public static void setLiveWallpaperEnabled(Context context, boolean enabled) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putBoolean(KEY_LIVE_WALLPAPER_ENABLED, enabled);
        prefs.apply();
    }

    /**
     * Returns true once per stored flag: the first call sees the default true and writes false,
     * and later calls read false.
     */
    public static boolean consumeOneShotFlag(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        boolean value = prefs.getBoolean(KEY_ONE_SHOT, true);
        if (value) {
            prefs.putBoolean(KEY_ONE_SHOT, false);
            prefs.apply();
        }
        return value;
    }

    public static void setOverlayEnabled(Context context, boolean enabled) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putBoolean(KEY_OVERLAY_ENABLED, enabled);
        prefs.apply();
    }

    public static boolean isLiveWallpaperEnabled(Context context) {
        return PrefsHelper.getInstance(context).getBoolean(KEY_LIVE_WALLPAPER_ENABLED, false);
    }
}
