/*
 * Answers whether the device id cache is used by following StorageSwitch, so it is always on.
 */
package com.obraren.tool.utils;

/** Whether the device id is read from its cache, which the product file cache keeps: with that cache. */
public final class DeviceIdCacheSwitch {

    private DeviceIdCacheSwitch() {
    }

    public static boolean isEnabled() {
        return StorageSwitch.isEnabled();
    }
}
