/*
 * Owns one Volley request queue with a disk cache under the app's cache folder. init must run
 * before any request is sent, since getRequestQueue returns null until then.
 */
package com.obraren.tool.network;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Sets up the request queue (Volley over HttpURLConnection) that the tool module and the ad SDK send through. The queue
 * belongs to the Application: a new one replaces it, and the old queue's requests are cancelled, so that no answer
 * reaches a context that is gone.
 */
public final class NetworkInitializer {

    private static RequestQueue requestQueue;
    private static Application owner;

    private NetworkInitializer() {
    }

    public static synchronized void init(Application application) {
        // Calling init again with the same Application does nothing. A different Application first
        // cancels every queued request and stops the old queue.
        if (requestQueue != null && owner != application) {
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
            requestQueue = null;
        }
        if (requestQueue == null) {
            owner = application;
            // The cache lives in a folder named volley under the cache directory.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(application.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
