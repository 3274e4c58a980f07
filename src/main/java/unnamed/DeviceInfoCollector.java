/*
 * Collects device details as one pipe-separated string: screen size, OS release, SDK level,
 * Android ID and SIM operator. Each getter returns "off" when its flag is disabled and an empty
 * string when reading throws, so all five fields are present in every case.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.xiaomi.xmpush.thrift.d;

/**
 * 设备信息收集（分辨率，系统版本，sdk版本，android id, 运营商）
 *
 */
public class DeviceInfoCollector extends BaseCollector {

    /**
     * Per-field switches set once in the constructor; a false value makes the matching getter skip
     * the system call and return "off".
     */
    private boolean screenEnabled;
    private boolean osVersionEnabled;
    private boolean sdkVersionEnabled;
    private boolean androidIdEnabled;
    private boolean simOperatorEnabled;

    public DeviceInfoCollector(Context context, int interval, boolean screenEnabled, boolean osVersionEnabled,
                               boolean sdkVersionEnabled, boolean androidIdEnabled, boolean simOperatorEnabled) {
        super(context, interval);
        this.screenEnabled = screenEnabled;
        this.osVersionEnabled = osVersionEnabled;
        this.sdkVersionEnabled = sdkVersionEnabled;
        this.androidIdEnabled = androidIdEnabled;
        this.simOperatorEnabled = simOperatorEnabled;
    }

    private String getAndroidId() {
        if (!androidIdEnabled) {
            return "off";
        }
        try {
            // Settings.Secure may return null, which the concatenation in getInfoString turns into
            // the text "null".
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable ignored) {
            //ignore it
        }
        return "";
    }

    /**
     * 获取系统版本
     *
     * @return {@link Build.VERSION#RELEASE}
     */
    private String getOsVersion() {
        if (!osVersionEnabled) {
            return "off";
        }
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable ignored) {
            //ignore it
        }
        return "";
    }

    /**
     * 获取运营商
     */
    private String getSimOperator() {
        if (!simOperatorEnabled) {
            return "off";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If the service lookup returns null, this call throws and the catch yields an empty
            // string.
            return tm.getSimOperator();
        } catch (Throwable ignored) {
            //ignored
        }
        return "";
    }

    /**
     * 获取分辨率
     */
    private String getScreenSize() {
        if (!screenEnabled) {
            return "off";
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Height comes before width, so a 1080 by 1920 portrait screen gives "1920,1080".
            return dm.heightPixels + "," + dm.widthPixels;
        } catch (Throwable ignored) {
        }

        return "";
    }


    /**
     * 获取sdk 版本
     *
     * @return {@link Build.VERSION#SDK_INT}
     */
    private String getSdkVersion() {
        if (!sdkVersionEnabled) {
            return "off";
        }
        try {
            return String.valueOf(Build.VERSION.SDK_INT);
        } catch (Throwable ignored) {
            //ignore it
        }
        return "";
    }


    @Override
    public d getInfoType() {
        return d.DeviceInfoV2;
    }

    @Override
    public String getInfoString() {
        // The field order is fixed as screen|os|sdk|androidId|operator; with only the OS and SDK
        // flags on, the result looks like "off|13|33|off|off".
        return (getScreenSize() +
                "|" +
                getOsVersion() +
                "|" +
                getSdkVersion() +
                "|" +
                getAndroidId() +
                "|" +
                getSimOperator());
    }

    @Override
    public int getVersion() {
        return 3;
    }

}
