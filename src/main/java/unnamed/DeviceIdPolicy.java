/*
 * Returns true when ANDROID_ID is null or empty, and reads it again through the content resolver
 * on every call.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Whether the app makes up its own device id: where the system gives no Android id. */
public final class DeviceIdPolicy {

    private DeviceIdPolicy() {
    }

    public static boolean useGeneratedId(Context context) {
        return TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
