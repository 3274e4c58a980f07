/*
 * Converts dp to pixels using the system display's density and rounds to the nearest pixel: 10 dp
 * at density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.quavafen.stepaward.base.utils;

import android.content.res.Resources;

/** Screen sizes. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The pixels of a size in dp. */
    public static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
