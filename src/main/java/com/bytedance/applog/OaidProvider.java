/*
 * Header provider that reads a map from OaidUtils.getOaidMap and nests it as a JSON object under
 * the "oaid" key of the supplied header.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidProvider extends HeaderProvider {

    private final Context context;
    private final ProviderContext providerContext;

    public OaidProvider(Context context, ProviderContext providerContext) {
        super(true, false);
        this.context = context;
        this.providerContext = providerContext;
    }

    @Override
    public boolean fillHeader(JSONObject header) throws JSONException {
        SharedPreferences sharedPrefs = providerContext.sharedPreferences;
        Map<String, String> oaidMap = OaidUtils.getOaidMap(context);
        // With no map the header is left untouched and false is returned, so callers can tell
        // nothing was added.
        if (oaidMap != null) {
            final String KEY_OAID = "oaid";
            // org.json builds a new object from the map's entries before it goes into the header.
            JSONObject oaidJson = new JSONObject(oaidMap);
            header.put(KEY_OAID, oaidJson);
            return true;
        }
        return false;
    }
}
