/*
 * Wraps one private SharedPreferences file chosen by name. Writes use apply, so they reach memory
 * at once and the disk later. Reading a missing key gives null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Strings in one SharedPreferences file of the app. */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The string under the key, or null. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
