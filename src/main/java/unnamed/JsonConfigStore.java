/*
 * Persists one JSONObject as a string in a PreferenceStore under a fixed key and reads it back.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmbranch.app.ResourceStrings;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigStore {
    private final PreferenceStore store;

    {
        store = new PreferenceStore(SceneAdSdk.getApplication(), ResourceStrings.decode(""));
    }

    public void save(JSONObject json) {
        store.putString(ResourceStrings.decode(""), json.toString());
    }

    public JSONObject load() {
        String cached = store.getString(ResourceStrings.decode(""));
        JSONObject result;
        // A missing or empty stored value yields an empty JSONObject, while an unparsable one
        // yields null, so callers must handle both.
        if (TextUtils.isEmpty(cached)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(cached);
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }
}
