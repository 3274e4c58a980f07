/*
 * Turns system screen-on, screen-off and user-present broadcasts into updates of the shared
 * ScreenMonitor flags and posts matching messages to the monitor's handler, which does the actual
 * listener dispatch.
 */
package com.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 监视屏幕
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    /**
     * Built from ScreenMonitor's simple name, so log lines from the receiver and the monitor share
     * one tag.
     */
    private static final String TAG = "ALIVE2." + ScreenMonitor.class.getSimpleName();

    private final ScreenMonitor monitor;

    public ScreenBroadcastReceiver(ScreenMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports the broadcast to the analytics auto-track helper before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);

        // A null intent or empty action is mapped to "NA". Switching on a null String throws
        // NullPointerException, and "NA" matches no case, so such broadcasts are ignored.
        String act = intent == null ? null : intent.getAction();
        if (TextUtils.isEmpty(act)) {
            act = "NA";
        }

        switch (act) {

            // unlocked is left unchanged here because the screen being on does not mean unlocked.
            // Only USER_PRESENT sets it to true.
            case "android.intent.action.SCREEN_ON":
                monitor.handler.sendEmptyMessage(ScreenMonitor.MSG_SCREEN_ON);
                monitor.interactive = true;
                break;
            // Turning the screen off clears both flags, so a later poll sees a locked,
            // non-interactive state.
            case "android.intent.action.SCREEN_OFF":
                monitor.unlocked = false;
                monitor.interactive = false;
                monitor.handler.sendEmptyMessage(ScreenMonitor.MSG_SCREEN_OFF);
                break;
            // Both flags are set, because the user can only be present with the screen on and
            // unlocked.
            case "android.intent.action.USER_PRESENT":
                monitor.unlocked = true;
                monitor.interactive = true;
                monitor.handler.sendEmptyMessage(ScreenMonitor.MSG_USER_PRESENT);
                break;
        }
    }

}
