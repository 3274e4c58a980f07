/*
 * Writes each message at debug level under the tag "SdkLogger".
 */
package unnamed;

import android.util.Log;

/** The log of the info-collection SDK whose preferences SpUtils keeps. */
public final class SdkLogger {

    private SdkLogger() {
    }

    public static void log(String msg) {
        Log.d("SdkLogger", msg);
    }
}
