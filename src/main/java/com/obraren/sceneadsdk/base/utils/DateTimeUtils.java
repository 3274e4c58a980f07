/*
 * Compares two millisecond times by calendar day in the device's default time zone.
 */
package com.obraren.sceneadsdk.base.utils;

import java.util.Calendar;

/** Date helpers of the ad SDK. */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** Whether the two times (milliseconds) fall on the same day of this device's calendar. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(time1);
        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(time2);
        // Year and day-of-year are checked together, because day-of-year alone would match the
        // same date in different years. Example: 23:59 and 00:01 of the next day differ.
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }
}
