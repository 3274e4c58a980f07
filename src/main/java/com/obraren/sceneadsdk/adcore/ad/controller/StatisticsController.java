/*
 * A singleton that sends each statistics event as one POST to the track endpoint, with a body of
 * the event name and its property object. It only logs the result: it has no queue, no retry and
 * no result for the caller.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Sends the ad SDK's statistics events, each with its properties, to the ad server. */
public final class StatisticsController extends BaseNetRequest {

    private static final String TAG = "StatisticsController";

    /**
     * Built once on the first getInstance; later contexts are ignored.
     */
    private static StatisticsController instance;

    private StatisticsController(Context context) {
        super(context);
    }

    public static synchronized StatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsController(context);
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service/api/statistics/";
    }

    public void track(String event, JSONObject properties) {
        // The map is wrapped in org.json's JSONObject, so properties nests as an object under the
        // properties key.
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        body.put("properties", properties);
        // Each call is a separate request, so events are sent one by one, not batched.
        requestBuilder().url(getUrl("track"))
                .json(new JSONObject(body))
                .method(Request.Method.POST)
                .success(data -> LogUtils.logd(TAG, "sent " + event))
                .fail(error -> LogUtils.logw(TAG, "not sent " + event + ": " + error.getMessage()))
                .build()
                .request();
    }
}
