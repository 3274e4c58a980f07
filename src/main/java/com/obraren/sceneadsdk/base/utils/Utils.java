/*
 * Starts an activity by wrapping the intent in a PendingIntent and sending it. A cancelled
 * PendingIntent is only logged.
 */
package com.obraren.sceneadsdk.base.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Helpers of the ad SDK. */
public final class Utils {

    private Utils() {
    }

    /** Starts an Activity while the app is in the background, through a PendingIntent of its own. */
    public static void startActivity(Context context, Intent intent) {
        // NEW_TASK is added to the caller's intent in place, as a start from outside an activity
        // needs it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with UPDATE_CURRENT means a later call with an equal intent reuses the
        // same PendingIntent and overwrites its extras. FLAG_IMMUTABLE is required on Android 12
        // and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            LogUtils.loge(null, e);
        }
    }
}
