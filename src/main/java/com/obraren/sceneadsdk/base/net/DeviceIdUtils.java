/*
 * Returns the ANDROID_ID secure setting exactly as the system reports it.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.provider.Settings;

/** The device ids the ad SDK sends with its requests. */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
