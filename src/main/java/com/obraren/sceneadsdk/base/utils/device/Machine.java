/*
 * Reads the IMEI through TelephonyManager, turning a permission refusal into null.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's ids. */
public final class Machine {

    private Machine() {
    }

    /** The phone's IMEI, or null where the app may not read it (all apps but the system's, since Android 10). */
    public static String getIMEI(Context context) {
        try {
            // getImei exists from Android 8 on. Only a SecurityException is caught here.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            return null;
        }
    }
}
