package com.bytedance.applog;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the ByteDance AppLog SDK's OAID reader (not served). The OAID comes from the phone maker's device
 * service, which this JVM lacks: the device reports none unless one is set as the device's, as a test does.
 */
public final class OaidUtils {

    private static volatile String deviceOaid;

    private OaidUtils() {
    }

    /** Sets the OAID that the device's service reports (null: none). */
    public static void setDeviceOaid(String oaid) {
        deviceOaid = oaid;
    }

    /** The OAID values of the device, or null when it has none. */
    public static Map<String, String> getOaidMap(Context context) {
        String oaid = deviceOaid;
        return oaid == null ? null : Collections.singletonMap("id", oaid);
    }
}
