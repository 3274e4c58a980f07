/*
 * Each method sends one request to its AppApiPaths path and hands the answer, typed by the
 * IResponse, to the caller. Only submitStepReward sends a parameter.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/** The server's step requests: today's count it has, a token to sign a report with, and the signed report. */
public final class StepApi {

    private StepApi() {
    }

    public static void fetchStepCount(IResponse<Integer> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.IosStepPaths.userStep)).execute(response);
    }

    public static void fetchSignToken(IResponse<String> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.IosStepPaths.businessId)).execute(response);
    }

    public static void submitStepReward(String contents, IResponse<JSONObject> response) {
        // The contents go as given under "content"; any signing must be done before this call.
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.IosStepPaths.androidStep))
                .param("content", contents)
                .execute(response);
    }
}
