/*
 * Passes the device id from DeviceIdProvider straight through as the user's distinct id and keeps
 * no state.
 */
package unnamed;

import android.content.Context;

/** The id by which analytics tell this user apart: the device id. */
public final class UserIdentityProvider {

    private UserIdentityProvider() {
    }

    public static String getDistinctId(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }
}
