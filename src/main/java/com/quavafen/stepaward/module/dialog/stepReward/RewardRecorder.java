/*
 * Sends the step count, coins and a source label to the extra-reward endpoint and only logs the
 * result. Nothing is returned to the caller and nothing is retried.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.utils.Logger;

import unnamed.AppApiPaths;

/** Records a step reward the user earned with a video at the server, which pays its coins. */
public class RewardRecorder {

    private static final String TAG = "RewardRecorder";

    public RewardRecorder(Activity activity) {
    }

    public void record(int steps, int coins, String source) {
        // Each call sends one request. Calling twice records twice, because nothing here checks
        // for repeats.
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.ExtraRewardPaths.extraReward))
                .param("stepNum", steps)
                .param("coin", coins)
                .param("source", source)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        // The failure is only logged, with the server's code and message. The
                        // caller is not told and the reward is not sent again.
                        Logger.log(TAG, "step reward not recorded: " + code + " " + msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The server's answer is logged through its String.valueOf text and not
                        // used further.
                        Logger.log(TAG, "step reward recorded: " + data);
                    }
                });
    }
}
