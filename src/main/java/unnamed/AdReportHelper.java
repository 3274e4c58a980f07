/*
 * A lazily created singleton that posts ad events as JSON to one fixed path of the
 * zhike-ad-service function, through BaseNetRequest's request builder. reportEvent copies the
 * extras into a JSON object, adds the three ad identifiers and fires the request; the answer or
 * error is only logged, and nothing is returned to the caller.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Reports the events of the ad SDK's own app-download ads to its server: the ad, and what befell it in the extras. */
public class AdReportHelper extends BaseNetRequest {

    private static final String FUN_NAME = "zhike-ad-service";
    private static final String EVENT_PATH = "/api/ad/event";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AdReportHelper instance;

    private AdReportHelper(Context context) {
        super(context);
    }

    public static AdReportHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReportHelper.class) {
                if (instance == null) {
                    // Only the first call's context builds the instance; contexts passed by later
                    // calls are ignored.
                    instance = new AdReportHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    public void reportEvent(String adId, String adSource, String adPosition, Map<String, Object> extra)
            throws JSONException {
        // The extras go in first, so an extra named adId, adSource or adPosition is replaced by
        // the matching argument.
        JSONObject event = new JSONObject(extra);
        event.put("adId", adId);
        event.put("adSource", adSource);
        event.put("adPosition", adPosition);
        requestBuilder().url(getUrl(EVENT_PATH))
                .json(event)
                .success(answer -> LogUtils.logd(null, answer.toString()))
                .fail(error -> LogUtils.loge(null, error))
                .build()
                .request();
    }
}
