/*
 * Keeps three values in the private step_counter preferences: a day key, the count for that day
 * and the last sensor reading. addSensorTotal reads all three, adds the rise since the last
 * reading if the day still matches, and writes all three back in one edit. saveStepNum instead
 * overwrites today's count directly.
 */
package com.youbale.stepcounter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Today's step count, kept in preferences with the day it counts and the step counter sensor's total that it was
 * last counted from. The sensor counts from the device's start: a lower total means the device restarted.
 */
public class StepUtils {

    private static final String PREFS = "step_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_STEPS = "today_steps";
    private static final String KEY_SENSOR_TOTAL = "sensor_total";

    private final SharedPreferences prefs;

    public StepUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the time falls on the day that the kept count is for. */
    public boolean isTheSameDay(long time) {
        // An empty file gives day 0, which no real date produces, so nothing matches until
        // something has been saved.
        return prefs.getInt(KEY_DAY, 0) == dayOf(time);
    }

    /** Today's steps (0 when the kept count is of another day). */
    public int getTotalStepNum() {
        return isTheSameDay(System.currentTimeMillis()) ? prefs.getInt(KEY_STEPS, 0) : 0;
    }

    public void saveStepNum(int stepNum) {
        prefs.edit().putInt(KEY_DAY, dayOf(System.currentTimeMillis())).putInt(KEY_STEPS, stepNum).apply();
    }

    /** Counts a reading of the sensor's total into today's steps, which it returns; a new day starts from 0. */
    public int addSensorTotal(long sensorTotal) {
        // -1 means no reading has been stored yet, so the first reading only sets a baseline and
        // adds nothing.
        long last = prefs.getLong(KEY_SENSOR_TOTAL, -1);
        int steps = getTotalStepNum();
        // On a new day the count from getTotalStepNum is already 0 and no difference is added, so
        // this reading becomes the new day's baseline.
        if (last >= 0 && isTheSameDay(System.currentTimeMillis())) {
            // A reading below the last one means the sensor started again from 0, so the whole
            // reading counts as new steps. Last 5000 and reading 120 adds 120; last 5000 and
            // reading 5030 adds 30.
            steps += (int) (sensorTotal >= last ? sensorTotal - last : sensorTotal);
        }
        // Day, count and baseline are written in one edit, so the stored values always describe
        // the same reading.
        prefs.edit().putInt(KEY_DAY, dayOf(System.currentTimeMillis())).putInt(KEY_STEPS, steps)
                .putLong(KEY_SENSOR_TOTAL, sensorTotal).apply();
        return steps;
    }

    private static int dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Packs the year and the day of year into one int: the 45th day of year Y gives Y*1000 +
        // 45. A day of year never reaches 1000, so two dates never share a key.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
