/*
 * Posts a Mintegral unit's bid request to the ad server and hands the answer, parsed by fastjson
 * into BidResponse, to the caller's callback. One shared instance, bound to the SDK's Application,
 * serves all callers. requestBid builds the body and the request and returns at once; the answer
 * comes later through the callback.
 */
package com.obraren.sceneadsdk.mobvistacore;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.BidResponse;

/**
 * Asks the ad server for a server-side bid on a Mintegral unit's ad. The answer is OpenRTB's: the bid id, the bid's
 * price and its win and loss notice URLs, or why there is no bid. Answers come on the main thread.
 */
public final class MobvistaBidManager extends BaseNetRequest {

    private static MobvistaBidManager instance;

    private MobvistaBidManager(Context context) {
        super(context);
    }

    /**
     * Synchronized, so two threads asking for the first time still get a single instance.
     */
    public static synchronized MobvistaBidManager getInstance() {
        if (instance == null) {
            instance = new MobvistaBidManager(SceneAdSdk.getApplication());
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service/api/ad/";
    }

    public void requestBid(String appId, AdWorkerParams params, AdSourceType adSourceType, String unitId,
                           String buyerUid, BidResponseCallback<BidResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("appId", appId);
        body.put("unitId", unitId);
        // The enum constant's declared name is what goes out as adType.
        body.put("adType", adSourceType.name());
        body.put("buyerUid", buyerUid);
        // The body is sent as JSON by POST. On success the answer's string form is parsed, and any
        // field that BidResponse does not name is ignored.
        requestBuilder().url(getUrl("mobvistaBid"))
                .json(new JSONObject(body))
                .method(Request.Method.POST)
                .success(data -> callback.onSuccess(JSON.parseObject(data.toString(), BidResponse.class)))
                .fail(error -> callback.onFail(error.getMessage()))
                .build()
                .request();
    }
}
