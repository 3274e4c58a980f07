/*
 * Returns a device identifier and keeps it in a static field after the first non-empty result. If
 * the app-info provider disables the Android ID, it returns empty. Otherwise it may seed the value
 * from DeviceInfoCache. When DeviceIdPolicy asks for a generated id, it replaces that value with a
 * stored or newly generated preference value. Only as a last resort does it read Settings.Secure.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceIdCacheSwitch;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.PrefsUtils;

public class DeviceIdProvider {

    /**
     * Stays empty until a lookup succeeds. The disabled path returns without writing it, so that
     * check runs again on every call.
     */
    private static String cachedDeviceId = "";

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        if (ProviderRouter.getInstance().getAppInfoProvider().isDisableAndroidId()) {
            LogUtils.log(ResourceStrings.getString(""));
            return "";
        }

        if (DeviceIdCacheSwitch.isEnabled()) {
            // This local name hides the field, which is why the write below is class-qualified.
            String cachedDeviceId = DeviceInfoCache
                    .getCachedDeviceId();
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                DeviceIdProvider.cachedDeviceId = cachedDeviceId;
            }
        }

        if (DeviceIdPolicy.useGeneratedId(context)) {
            String maskedDeviceId = PrefsUtils
                    .getString(ResourceStrings.getString(""));
            if (!TextUtils.isEmpty(maskedDeviceId)) {
                cachedDeviceId = maskedDeviceId;
                return maskedDeviceId;
            }
            // Built from a prefix and the current time in milliseconds, then stored so that later
            // calls, even after a restart, reuse it instead of generating a new one.
            cachedDeviceId = ResourceStrings.getString("")
                    + System.currentTimeMillis();
            PrefsUtils
                    .putString(ResourceStrings.getString(""), cachedDeviceId);
            LogUtils.log(ResourceStrings.getString("") + cachedDeviceId);
        }

        // Reached only when every earlier source left the value empty. A null context skips this
        // step, and the empty value is returned.
        if (context != null && TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = Settings.Secure.getString(context.getContentResolver(), ResourceStrings.getString(""));
        }
        return cachedDeviceId;
    }
    
}
