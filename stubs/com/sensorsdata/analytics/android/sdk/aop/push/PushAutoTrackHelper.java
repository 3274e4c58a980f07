package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Sensors Analytics' push tracking hook, which its Gradle plugin weaves into every receiver. The served
 * SDK (5.2.1) has a class of this name without the hook; this one takes its place on the class path. Push clicks are
 * not tracked here, so it does nothing.
 */
public class PushAutoTrackHelper {

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
