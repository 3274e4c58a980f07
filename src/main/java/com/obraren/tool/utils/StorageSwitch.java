/*
 * Reports the product file cache on external storage as switched on; isEnabled always returns
 * true.
 */
package com.obraren.tool.utils;

/** The switch of the product file cache on the external storage: on in this app. */
public final class StorageSwitch {

    private StorageSwitch() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
