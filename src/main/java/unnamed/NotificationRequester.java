/*
 * Each call to request builds and sends one new GET request to PATH and hands the JSON answer or
 * the error to the given listeners. The URL comes from BaseNetRequest's getUrl, and getFunName
 * supplies the service name that request goes to.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;

import org.json.JSONObject;

/** Asks the ad SDK's server function for the keep-alive notification's settings. */
class NotificationRequester extends BaseNetRequest {

    static final String PATH = "/api/keepLive/notification";

    NotificationRequester(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service";
    }

    void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(PATH))
                .method(Request.Method.GET)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
