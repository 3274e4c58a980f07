/*
 * A process-wide singleton that asks NotificationRequester for a JSON response, maps it with
 * fastjson into a NotificationBean and reports the outcome through CallbackDispatcher. getInstance
 * creates the instance lazily with double-checked locking on a volatile field and keeps only the
 * application context. Each fetch issues one request; with a null callback the request still runs,
 * but its outcome is ignored.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;
import com.obraren.sceneadsdk.base.net.CallbackDispatcher;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

public class NotificationFetcher {

    private volatile static NotificationFetcher instance;

    private final NotificationRequester requester;
    private Context appContext;

    private NotificationFetcher(Context context) {
        appContext = context.getApplicationContext();
        requester = new NotificationRequester(appContext);
    }

    public static NotificationFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationFetcher.class) {
                if (instance == null) {
                    // Later calls ignore their context argument.
                    instance = new NotificationFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetch(final BidResponseCallback<NotificationBean> callback) {
        requester.request(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                // Parsing runs before the null-callback check, so it happens even with no
                // listener; a null bean is reported as a failure.
                final NotificationBean responseBean = JSON.parseObject(response.toString(), NotificationBean.class);
                if (callback == null) {
                    return;
                }
                if (responseBean == null) {
                    CallbackDispatcher.notifyFailure(callback, ResourceStrings.getString(""));
                    return;
                }

                CallbackDispatcher.notifySuccess(callback, responseBean);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // The failure message is the Volley error's message, which can be null.
                CallbackDispatcher.notifyFailure(callback, error.getMessage());
            }
        });
    }
}
