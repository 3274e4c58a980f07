package com.mcto.sspsdk;

/**
 * Stand-in for the iQiyi ad SDK's device-id settings (the iQiyi SDK is not served): an app may forbid the SDK to read
 * the device's ids itself and hand them in instead. By default the SDK reads them itself and has no OAID.
 */
public abstract class QyCustomMade {

    public boolean isCanUsePhoneAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneIMEI() {
        return true;
    }

    public String getDevAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
