/*
 * Reads the class name of the top activity from ActivityManager's running tasks, asking for at
 * most one task.
 */
package com.quavafen.stepaward.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** The activities on screen. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The class name of the activity on top of the app's task, or null when none is known. */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // The list may be null or empty, and its first entry may have no top activity. In each
        // case the method returns null instead of throwing.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
