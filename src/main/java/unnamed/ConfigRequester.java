/*
 * A lazily created singleton over BaseNetRequest. Each public method builds a parameter map and
 * calls post, which sends it as a JSON POST to getUrl(path) and parses a successful answer into
 * the requested class with fastjson. Both outcomes reach the callback only when one is given.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's requests to the ad server: an ad position's configuration, a server-side bid for a source's ad, and
 * the user behaviours the ad server is told of. Answers come on the main thread.
 */
public class ConfigRequester extends BaseNetRequest {

    private static ConfigRequester instance;

    private ConfigRequester(Context context) {
        super(context);
    }

    /**
     * synchronized so that two threads cannot each create an instance. SceneAdSdk.getApplication()
     * is read only on the first call, and the instance keeps that context.
     */
    public static synchronized ConfigRequester getInstance() {
        if (instance == null) {
            instance = new ConfigRequester(SceneAdSdk.getApplication());
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service/api/ad/";
    }

    public void requestPositionConfig(String sceneAdId, BidResponseCallback<PositionConfigBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("adPositionId", sceneAdId);
        post("position", params, PositionConfigBean.class, callback);
    }

    /** Asks the server to bid for the source's ad with the ad network's bidding token. */
    public void requestData(String bidToken, String sceneAdId, String positionId,
                            BidResponseCallback<BidResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", bidToken);
        params.put("sceneAdId", sceneAdId);
        params.put("positionId", positionId);
        post("bid", params, BidResponse.class, callback);
    }

    public void uploadBehavior(int type, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("value", value);
        // With Object.class and a null callback, the answer is neither parsed nor passed back.
        post("behavior", params, Object.class, null);
    }

    private <T> void post(String path, Map<String, Object> params, Class<T> type, BidResponseCallback<T> callback) {
        requestBuilder().url(getUrl(path))
                .json(new JSONObject(params))
                .method(Request.Method.POST)
                .success(data -> {
                    if (callback != null) {
                        // Parses the answer's text into the class the public method chose, for
                        // example PositionConfigBean for "position".
                        callback.onSuccess(JSON.parseObject(data.toString(), type));
                    }
                })
                .fail(error -> {
                    if (callback != null) {
                        // Only the error's message reaches the caller, and Throwable.getMessage
                        // may be null.
                        callback.onFail(error.getMessage());
                    }
                })
                .build()
                .request();
    }
}
