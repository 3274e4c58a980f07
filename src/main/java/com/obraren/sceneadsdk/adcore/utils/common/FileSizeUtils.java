/*
 * Formats a byte count as text, dividing by 1024 until it drops below 1024 or reaches TB.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import java.util.Locale;

/** Sizes for people to read. */
public final class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeUtils() {
    }

    /** The size in the largest unit that keeps it at 1 or more, with the given number of decimals: 1.5MB. */
    public static String format(long bytes, int decimals) {
        double size = bytes;
        int unit = 0;
        // The loop stops at TB, so larger sizes stay in TB. Negative counts never enter the loop
        // and stay in B. Example: 1536 bytes with 1 decimal gives 1.5KB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device's language.
        return String.format(Locale.US, "%." + decimals + "f%s", size, UNITS[unit]);
    }
}
