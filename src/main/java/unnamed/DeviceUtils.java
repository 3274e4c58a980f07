/*
 * A singleton that caches the power manager. prepare fills it from AppContext, and isInteractive
 * uses it, falling back to the given context's service when prepare has not run.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import net.app.AppContext;

/** The keep-alive module's device state (a Kotlin object, hence INSTANCE): whether the screen is on. */
public final class DeviceUtils {

    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private PowerManager powerManager;

    private DeviceUtils() {
    }

    /** Looks up the power service once, before the screen state is read. */
    public void prepare() {
        if (powerManager == null) {
            powerManager = (PowerManager) AppContext.get().getSystemService(Context.POWER_SERVICE);
        }
    }

    /** Whether the device is interactive (screen on), or null where the power service is missing. */
    public Boolean isInteractive(Context context) {
        PowerManager manager = powerManager != null ? powerManager
                : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Returns a boxed Boolean so that a missing service gives null rather than false; callers
        // must check for null before unboxing.
        return manager == null ? null : manager.isInteractive();
    }
}
