/*
 * Sends one event with its properties to the ad server by POST, through the shared instance bound
 * to the SDK's Application. execUpload returns at once and the result is only logged, so callers
 * learn nothing of success or failure, and nothing is retried.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Uploads the ad events that third-party platforms count, through the ad server's statistics function. */
public final class ThirdPartyStatistics extends BaseNetRequest {

    private static final String TAG = "ThirdPartyStatistics";

    private static ThirdPartyStatistics instance;

    private ThirdPartyStatistics(Context context) {
        super(context);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ThirdPartyStatistics getInstance() {
        if (instance == null) {
            instance = new ThirdPartyStatistics(SceneAdSdk.getApplication());
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service/api/statistics/";
    }

    public void execUpload(Context context, String event, JSONObject properties) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        // The properties object is nested under the properties key, not merged into the top level
        // of the body.
        body.put("properties", properties);
        requestBuilder().url(getUrl("thirdParty"))
                .json(new JSONObject(body))
                .method(Request.Method.POST)
                .success(data -> LogUtils.logd(TAG, "uploaded " + event))
                .fail(error -> LogUtils.logw(TAG, "not uploaded " + event + ": " + error.getMessage()))
                .build()
                .request();
    }
}
