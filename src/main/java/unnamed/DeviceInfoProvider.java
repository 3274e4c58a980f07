/*
 * Supplies device identifiers to the QyCustomMade hook. It turns off the SDK's own Android ID and
 * IMEI reads and answers those queries from the app's utilities instead. The OAID comes from
 * SceneAdSdk's identifier info when that is present.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mcto.sspsdk.QyCustomMade;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.DeviceIdUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

/**
 * <p>自定义设备信息注入接口</p>
 */
public final class DeviceInfoProvider extends QyCustomMade {
    private final Context appContext;

    public DeviceInfoProvider(@NonNull Context appContext) {
        // Keeps the application context instead of the one passed in, so holding it for the
        // object's lifetime does not keep an Activity alive.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * 禁用SDK自行获取安卓ID
     */
    @Override
    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    /**
     * 禁用SDK自行获取imei
     */
    @Override
    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    /**
     * 设置安卓ID
     */
    @Override
    public String getDevAndroidId() {
        return DeviceIdUtils.getAndroidId(appContext);
    }

    /**
     * 设置IMEI
     */
    @Override
    public String getDevImei() {
        return Machine.getIMEI(appContext);
    }

    /**
     * 设置OAID
     */
    @Override
    public String getOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        // When no identifier info is available yet, the OAID answer falls back to the base class.
        if (mdidInfo == null) {
            return super.getOaid();
        }
        return mdidInfo.getOaid();
    }
}
