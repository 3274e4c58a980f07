package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ByteDance AppLog SDK's header provider (not served): one part of the header that the SDK sends
 * with its events. The SDK's header builder reads the two flags; nothing here does.
 */
public abstract class HeaderProvider {

    protected HeaderProvider(boolean first, boolean second) {
    }

    /** Puts this provider's values into the header; tells whether it did. */
    public abstract boolean fillHeader(JSONObject header) throws JSONException;
}
