/*
 * Builds a GET string request from an address and listeners, and adds it to the shared Volley
 * queue.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obraren.tool.network.NetworkInitializer;

/** A GET to a notice URL (an ad network's win or loss notice); the answer's text goes to the success listener. */
public class NoticeRequest extends StringRequest {

    private NoticeRequest(Builder builder) {
        // The method is always GET. The builder's url and listeners go straight to StringRequest,
        // so they must be set before build.
        super(Request.Method.GET, builder.url, builder.success, builder.fail);
    }

    /**
     * The context is not used; each call returns a fresh builder with nothing set.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public void request() {
        // Nothing is sent until this is called. build() is typed as Request<String>, so callers
        // cast to NoticeRequest to reach this method.
        NetworkInitializer.getRequestQueue().add(this);
    }

    public static class Builder {
        private String url;
        private Response.Listener<String> success;
        private Response.ErrorListener fail;

        Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder success(Response.Listener<String> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public Request<String> build() {
            return new NoticeRequest(this);
        }
    }
}
