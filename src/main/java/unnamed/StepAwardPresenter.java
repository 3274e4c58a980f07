/*
 * Fetches a step count and submits a signed step reward through StepApi, passing results to a
 * StepListener. requestStepCount hands a fetched count to onBaselineSet; on failure scheduleRetry
 * calls it again until retryCount reaches 6, then calls the listener's onResume instead.
 * submitStepCount first fetches a sign token, signs the steps joined with that token, and passes
 * the signed text to handleRewardResult. That method saves the returned reward step, refreshes the
 * step widgets and sends a message to SceneAdSdk web pages. The Lifecycle methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.utils.StepSignUtils;
import com.xmbranch.toolwidgets.utils.StepWidgetManager;
import com.xmbranch.toolwidgets.utils.StepWidgetUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

public class StepAwardPresenter implements Lifecycle {
    private final StepListener callback;
    /**
     * Starts at 1 and is never reset, so one failed first fetch is followed by at most five
     * retries (1→2 … 5→6) over the presenter's whole life.
     */
    private int retryCount = 1;

    public StepAwardPresenter(Context context, StepListener callback) {
        this.callback = callback;
    }

    private void handleRewardResult(String contents) {
        StepApi.submitStepReward(contents, new IResponse<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    // fastjson returns null here when the key from ResourceStrings is absent from
                    // the response.
                    Integer rewardStep = data.getInteger(com.xmbranch.app.ResourceStrings.getString(""));
                    StepWidgetUtils.saveStepCount(rewardStep);
                    StepWidgetManager.updateWidgets(CommonApp.getInstance().getAppContext());
                    SceneAdSdk.notifyWebPageMessage(com.xmbranch.app.ResourceStrings.getString(""), com.xmbranch.app.ResourceStrings.getString(""));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private void scheduleRetry() {
        // With retryCount 5 a failure raises it to 6 and retries once more; the next failure finds
        // 6, stops retrying and calls onResume.
        if (retryCount < 6) {
            retryCount += 1;
            requestStepCount();
        } else {
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    public void requestStepCount() {
        StepApi.fetchStepCount(new IResponse<Integer>() {

            @Override
            public void onSuccess(Integer steps) {
                callback.onBaselineSet(steps);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                scheduleRetry();
            }
        });
    }

    public void submitStepCount(int steps) {
        StepApi.fetchSignToken(new IResponse<String>() {

            @Override
            public void onSuccess(String data) {
                // A null or empty token skips signing, so nothing reaches handleRewardResult.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // The signed input is the step count, a separator from ResourceStrings and
                        // the token; any exception while signing is printed and the reward is not
                        // submitted.
                        String contents = StepSignUtils.getInstance().sign(steps + com.xmbranch.app.ResourceStrings.getString("") + data, com.xmbranch.app.ResourceStrings.getString(""));
                        handleRewardResult(contents);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
