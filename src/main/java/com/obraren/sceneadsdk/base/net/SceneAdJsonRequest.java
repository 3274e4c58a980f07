/*
 * The builder collects the method (POST by default), the address, the JSON body and the listeners.
 * request() adds the request to the shared queue. parseNetworkResponse runs on Volley's worker
 * thread and unwraps the envelope before either listener sees the reply. Listeners therefore only
 * ever get the data object or a VolleyError.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.tool.network.NetworkInitializer;

import org.json.JSONObject;

/**
 * The ad SDK's JSON request over Volley, made by {@link #requestBuilder(Context)}. The server
 * answers {"code": 0, "msg": .., "data": {..}}: code 0 hands the data object to the success listener, another code
 * goes to the error listener as a VolleyError with the message.
 */
public class SceneAdJsonRequest extends JsonObjectRequest {

    private SceneAdJsonRequest(Builder builder) {
        super(builder.method, builder.url, builder.json, builder.success, builder.fail);
    }

    /**
     * The context is unused; each call starts an empty builder whose method is POST.
     */
    public static Builder requestBuilder(Context context) {
        return new Builder();
    }

    public void request() {
        NetworkInitializer.getRequestQueue().add(this);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Lets the parent decode the bytes as JSON. A body that cannot be parsed is already an
        // error and is returned unchanged.
        Response<JSONObject> parsed = super.parseNetworkResponse(response);
        if (!parsed.isSuccess()) {
            return parsed;
        }
        // optInt gives 0 for a missing or non-numeric code, so an envelope without a code counts
        // as success. Example: {"code":1,"msg":"busy"} reaches the error listener with the message
        // busy. A missing msg gives an empty message.
        if (parsed.result.optInt("code") != 0) {
            return Response.error(new VolleyError(parsed.result.optString("msg")));
        }
        JSONObject data = parsed.result.optJSONObject("data");
        // Data that is missing or not an object becomes an empty object, so the success listener
        // never gets null; {"code":0,"data":[1]} gives {}. The parent's cache entry is kept, so
        // caching behaves as it would for the raw reply.
        return Response.success(data == null ? new JSONObject() : data, parsed.cacheEntry);
    }

    /** Builds a request. */
    public static class Builder {
        private String url;
        private JSONObject json;
        /**
         * Stays POST unless method() is given another Volley method constant.
         */
        private int method = Request.Method.POST;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public SceneAdJsonRequest build() {
            return new SceneAdJsonRequest(this);
        }
    }
}
