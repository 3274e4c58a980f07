/*
 * Stores long values in the app's private SharedPreferences file named after the package. init
 * must run first; before that, reads return -1 and writes are dropped with a log entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SpUtils {

    private static SharedPreferences preferences;

    public static long getLongValue(String key) {
        // An empty key returns 0, the same as a missing key, while -1 marks an uninitialized
        // store.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        if (preferences == null) {
            SdkLogger.log("操作异常：SPUtils.getLongValue  mShardPreferences == null");
            return -1;
        }
        return preferences.getLong(key, 0L);
    }


    public static void init(Context context) {
        if (context == null) {
            SdkLogger.log("init error ，context is null");
            return;
        }
        // A null context leaves any earlier preferences in place.
        preferences = context.getSharedPreferences(context.getPackageName() + "_infoc_config_pref", Context.MODE_PRIVATE);
    }


    public static void putLongValue(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (preferences == null) {
            SdkLogger.log("操作异常：SPUtils  mShardPreferences == null");
            return;
        }
        // commit writes synchronously, so the value is on disk when this returns.
        preferences.edit().putLong(key, value).commit();
    }
}
