package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.Intent;

/** The ad SDK's device helpers. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Starts the launcher activity of an installed app; does nothing where the app has none. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
