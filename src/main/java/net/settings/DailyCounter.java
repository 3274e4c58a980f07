/*
 * A tally for each key, stored with the date it belongs to. get returns the stored count only when
 * that date is today, and increase writes today's date with the count plus one.
 */
package net.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Counts something of the app for today, under its key; a new day starts again from 0. */
public class DailyCounter {

    private final SharedPreferences preferences;

    public DailyCounter(Context context, String key) {
        // Each key gets its own preferences file, so two counters never share values.
        preferences = context.getSharedPreferences("daily_counter_" + key, Context.MODE_PRIVATE);
    }

    /** Today's count. */
    public int get() {
        return today().equals(preferences.getString("day", null)) ? preferences.getInt("count", 0) : 0;
    }

    /** Adds one to today's count and returns it. */
    public int increase() {
        int count = get() + 1;
        preferences.edit().putString("day", today()).putInt("count", count).apply();
        return count;
    }

    private static String today() {
        // Locale.US keeps the digits ASCII, so a stored date compares equal whatever the device
        // language; the default time zone decides when a day ends.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
