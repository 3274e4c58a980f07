/*
 * Decides whether an activity start is allowed, from the Android version, the overlay permission
 * and this process's importance.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.util.List;

/** Facts about the running app. */
public final class AppHelper {

    private AppHelper() {
    }

    /**
     * @return whether this app may start an Activity itself now: always before Android 10, later only while it is
     * in the foreground or may draw over other apps
     */
    public static boolean canStartActivity(Context context) {
        // Before Android 10 there are no background-start limits, and an overlay grant lifts them
        // later. Both cases return before any process lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(context)) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service, or a null process list, falls through to false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // Lower importance numbers mean more important, so <= FOREGROUND accepts only
                    // a foreground process. A visible or service process returns false.
                    return process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
