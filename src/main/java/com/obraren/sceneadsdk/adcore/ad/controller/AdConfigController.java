/*
 * A singleton network client built on BaseNetRequest. Its only call POSTs an empty JSON body to
 * the ecpmConfig endpoint and hands the parsed EcpmConfig, or the error message, to the caller's
 * callback.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;

import org.json.JSONObject;

/** Fetches the ad configuration tables from the ad server; answers come on the main thread. */
public final class AdConfigController extends BaseNetRequest {

    /**
     * Built once on the first getInstance; the first caller's context goes to BaseNetRequest and
     * later ones are ignored.
     */
    private static AdConfigController instance;

    private AdConfigController(Context context) {
        super(context);
    }

    public static synchronized AdConfigController getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigController(context);
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        // The service path that the endpoint names below belong to.
        return "scenead_core_service/api/ad/";
    }

    /** The eCPM table of the ad sources and position types. */
    public void requestEcpmConfig(BidResponseCallback<EcpmConfig> callback) {
        // The success data is turned back into text and parsed into EcpmConfig with fastjson; a
        // failure passes only the error's message on.
        requestBuilder().url(getUrl("ecpmConfig"))
                .json(new JSONObject())
                .method(Request.Method.POST)
                .success(data -> callback.onSuccess(JSON.parseObject(data.toString(), EcpmConfig.class)))
                .fail(error -> callback.onFail(error.getMessage()))
                .build()
                .request();
    }
}
