/*
 * Converts pixels to dp using the system display density.
 */
package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/** Converts between screen pixels and density-independent pixels. */
public final class PxUtils {

    private PxUtils() {
    }

    public static int px2dip(int px) {
        // Adding 0.5 before the int cast rounds to the nearest dp. Example: 3 px at density 2
        // gives 1.5 + 0.5, so 2.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
