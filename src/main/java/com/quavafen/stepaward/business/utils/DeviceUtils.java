/*
 * Answers whether the package manager can resolve the calendar content provider's authority. A
 * null result means no such provider, and the method then returns false.
 */
package com.quavafen.stepaward.business.utils;

import android.provider.CalendarContract;

import com.quavafen.stepaward.base.utils.CommonApp;

/** What the device offers the app. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the device has a calendar that reminders can go into. */
    public static boolean isSupported() {
        return CommonApp.getInstance().getPackageManager().resolveContentProvider(CalendarContract.AUTHORITY, 0) != null;
    }
}
