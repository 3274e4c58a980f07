/*
 * Gives the value the app writes into the shared record file, which is the package name of the
 * given context.
 */
package com.obraren.tool.utils;

import android.content.Context;

/** What the app writes into the products' shared record file: its package name. */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static String getRecordValue(Context context) {
        return context.getPackageName();
    }
}
