/*
 * Shows a non-cancellable step-reward dialog that offers either a rewarded video or a give-up
 * button. Tapping watch loads the video ad once and shows it as soon as it loads. When the reward
 * finishes, the steps, coins and source are recorded through RewardRecorder and the optional
 * Callback is told. Giving up, closing the ad, or a failed load or show all go through the
 * overridden dismiss, which also calls Callback.onDismiss.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.EventTracker;

/**
 * 计步奖励弹窗，观看视频领取奖励
 */
public class StepRewardDialog extends Dialog {

    private Activity activity;
    private Callback callback;
    /**
     * steps, source and rewardCoins are passed unchanged to RewardRecorder.record when the video's
     * reward completes.
     */
    private int steps;
    private String source;
    private int rewardCoins;
    private AdWorker rewardAd;
    private RewardRecorder rewardRecorder;

    public StepRewardDialog(Activity context, int steps, int rewardCoins, String source) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        activity = context;
        this.steps = steps;
        this.source = source;
        this.rewardCoins = rewardCoins;

        View contentView = LayoutInflater.from(context).inflate(R.layout.step_reward_dialog_layout,
                null, false);
        contentView.findViewById(R.id.watch_video_btn).setOnClickListener(v -> {
            onWatchVideoClick(v);
        });
        contentView.findViewById(R.id.give_up_btn).setOnClickListener(v -> {
            onGiveUpClick(v);
        });

        setContentView(contentView);
        rewardRecorder = new RewardRecorder(activity);
    }

    @SensorsDataInstrumented
    private void onGiveUpClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWatchVideoClick(View v) {
        // The ad load starts before the event is tracked. Repeated taps still reach loadVideoAd
        // but return early there.
        loadVideoAd();
        EventTracker.track(ResourceStrings.getString(""), ResourceStrings.getString(""));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadVideoAd() {
        // Stops a second tap from creating another AdWorker. The field is never reset, and every
        // failure path dismisses the dialog instead of retrying.
        if (rewardAd != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        rewardAd = new AdWorker(activity, new SceneAdRequest(ResourceStrings.getString("")), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // There is no separate show step: the video appears as soon as it loads.
                rewardAd.show(activity);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad dismisses the dialog whether or not onRewardFinish ran.
                dismiss();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String s) {
                dismiss();
            }

            @Override
            public void onAdShowFailed() {
                dismiss();
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                reportReward();
                if (callback != null) {
                    callback.onVideoFinish();
                }
            }

        });
        rewardAd.load();
    }

    private void reportReward() {
        if (rewardRecorder != null) {
            rewardRecorder.record(steps, rewardCoins, source);
        }
    }

    /**
     * Overridden so every call to dismiss, including those from the ad callbacks, reaches
     * callback.onDismiss. The null check allows setCallback to be skipped.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The callback is read when each event fires, not captured earlier, so it can be set at any
     * point before then.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * onVideoFinish is called from the ad's reward-finish event, and onDismiss from each dismiss
     * call.
     */
    public interface Callback {
        void onDismiss();

        void onVideoFinish();
    }
}
