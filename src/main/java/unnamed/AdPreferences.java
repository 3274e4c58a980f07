/*
 * Static helpers over one private SharedPreferences file: integer values by key, a timestamp of
 * the latest operation, and one cached DailyCounter per key. Writes go through apply(), so they
 * are queued in the background rather than committed before the method returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import net.settings.DailyCounter;

public class AdPreferences {

    private static final String prefsName = "ATAT";
    private static final String opTimeKey = "at_op";


    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * This cache is shared by all callers and is read and written only inside the class lock in
     * getCounter.
     */
    private static final Map<String, DailyCounter> counters = new HashMap<>(8);

    public static DailyCounter getCounter(Context context, String key) {
        // The class lock makes the check and the create one step, so two threads asking for the
        // same key get the same instance; the counter keeps the context from the first call for
        // that key.
        synchronized (AdPreferences.class) {
            DailyCounter counter = counters.get(key);
            if (counter == null) {
                counter = new DailyCounter(context, key);
                counters.put(key, counter);
            }
            return counter;
        }
    }

    public static void saveOpTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(opTimeKey, System.currentTimeMillis());
        edit.apply();
    }
}
