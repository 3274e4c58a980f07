/*
 * Drives step counting from the device's cumulative step sensor. startStepCount first drops any
 * listener still running, then registers a new one and reports through onInit whether that worked.
 * Each sensor event hands the running total to StepUtils, which folds it into the stored daily
 * count; the result goes to onStepChange together with the current time. The manager and the live
 * listener are static state that only the synchronized start changes, so repeated starts never
 * leave two listeners registered.
 */
package com.youbale.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.youbale.stepcounter.bean.StepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import java.util.Calendar;

/**
 * Counts the user's steps on the device's step counter sensor (TYPE_STEP_COUNTER). Each reading of the sensor adds
 * the steps since the last one to today's count (StepUtils keeps it in preferences) and hands the count to the
 * listener; one listener counts at a time, and a new start replaces it.
 */
public final class StepCounterHelper {

    /** Hears whether counting started and each new count of today's steps. */
    public interface OnStepCounterListener {
        void onInit(boolean successful);

        void onStepChange(StepEvent stepEvent);
    }

    private static SensorManager sensorManager;
    /**
     * This is the listener registered last, kept with its manager so that the next start can
     * unregister it. It is null until a registration succeeds, and a failed start leaves it null
     * after clearing the old one.
     */
    private static SensorEventListener counting;

    private StepCounterHelper() {
    }

    /** Whether it is the first hour of a day, when counting is to restart for the new day. */
    public static boolean isMidnight() {
        // True for any time from 00:00 to 00:59 in the device's default time zone, read from a
        // fresh Calendar.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0;
    }

    public static synchronized void startStepCount(Context context, OnStepCounterListener listener) {
        // Unregistering comes before anything else, so even a start that then fails leaves no old
        // listener counting.
        if (counting != null) {
            sensorManager.unregisterListener(counting);
            counting = null;
        }
        StepUtils stepUtils = new StepUtils(context);
        SensorManager manager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // A null manager, or a device without a step counter, gives no sensor, and the start then
        // reports failure.
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        SensorEventListener sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The sensor value is a float total counted since boot. It is truncated to long
                // and handed over on every event, and StepUtils works out the difference. For
                // example, a stored total of 1000, a reading of 1040 and 500 steps today gives
                // 540.
                int today = stepUtils.addSensorTotal((long) event.values[0]);
                listener.onStepChange(new StepEvent(today, System.currentTimeMillis()));
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // The short-circuit calls registerListener only when a sensor exists; a false result from
        // registerListener also counts as failure.
        boolean started = sensor != null
                && manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Only a successful registration is stored, so a later start unregisters only a listener
        // the manager really holds.
        if (started) {
            sensorManager = manager;
            counting = sensorListener;
        }
        // onInit is called once per start, with false for a missing sensor or a failed
        // registration.
        listener.onInit(started);
    }

    /** Sets today's count, e.g. to the count the server has. */
    public static void saveStepNum(int stepNum, Context context) {
        // Writes straight through StepUtils without touching the stored sensor total, so the next
        // sensor event adds onto this number.
        new StepUtils(context).saveStepNum(stepNum);
    }
}
