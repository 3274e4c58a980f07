/*
 * A singleton with one time check; callers reach it through INSTANCE, since the private
 * constructor allows no other instance.
 */
package com.utils;

/** Small helpers of the keep-alive module (a Kotlin object, hence INSTANCE). */
public final class BaseUtils {

    public static final BaseUtils INSTANCE = new BaseUtils();

    private BaseUtils() {
    }

    /** Whether at least intervalMillis have passed since the time last (milliseconds). */
    public boolean isIntervalElapsed(long last, long intervalMillis) {
        // This compares against the wall clock, so a clock set backwards can make the difference
        // negative and give false. For example, last 1000, now 6000 and interval 5000 gives true.
        return System.currentTimeMillis() - last >= intervalMillis;
    }
}
