/*
 * A reward dialog with a banner ad container plus reward and cancel buttons. The constructor
 * inflates the layout, binds the two buttons and starts the ad load. onCreate later makes the
 * window transparent, centred and sized to its content. The reward button calls the listener's
 * onReward before dismissing. Each dismiss destroys the ad worker and calls onDismissed(false)
 * once. If no button was pressed, it also reports an extra event.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;

public class GoldPigAwardDialog extends Dialog {

    private Context context;
    private AdWorker adWorker;
    private DialogListener dismissListener;

    /**
     * Set by both buttons before dismiss, so dismiss skips its own no-action event.
     */
    private boolean actionTaken = false;
    FrameLayout adContainer;



    public GoldPigAwardDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowStyle();
    }

    @Override
    public void dismiss() {
        // The worker and listener are cleared after use, so a second dismiss neither destroys the
        // worker again nor notifies the listener again. onDismissed always receives false here,
        // even after a reward.
        super.dismiss();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(false);
            dismissListener = null;
        }
        if (!actionTaken) {
            reportEvent(ResourceStrings.getString(""));
        }

    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_gold_pig_dialog, null);

        setContentView(contentView);

        adContainer = findViewById(R.id.fl_ad_container);


        bindClickListeners();
        loadAd();
    }

    private void loadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);

        // The stored context is cast to Activity, so the dialog must be built from an Activity.
        adWorker = new AdWorker((Activity) context
                , new SceneAdRequest(ResourceStrings.getString("")), params
                , new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                adWorker.show((Activity) context);
            }
        });
        adWorker.load();
    }

    /**
     * Static and independent of dialog state: the second property is a fixed resource string, not
     * a per-dialog title. A JSONException is printed, and the event is still tracked.
     */
    public static void reportEvent(String title) {
        JSONObject extra = new JSONObject();
        try {
            extra.put(ResourceStrings.getString(""), title);
            extra.put(ResourceStrings.getString(""), ResourceStrings.getString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.track(ResourceStrings.getString(""), extra);
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_gold_pig_reward_btn).setOnClickListener(v -> onRewardClicked(v));
        findViewById(R.id.tv_gold_pig_cancel_btn).setOnClickListener(v -> onCancelClicked(v));
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        reportEvent(ResourceStrings.getString(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRewardClicked(View view) {
        // onReward reaches the listener before dismiss runs, so the listener sees onReward first
        // and then onDismissed(false).
        if (dismissListener != null) {
            dismissListener.onReward();
        }
        reportEvent(ResourceStrings.getString(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setWindowStyle() {
        // Called from onCreate. The window is made transparent, sized to its content and centred.
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Replaces any earlier listener. It is cleared after the first dismiss, so a reused dialog
     * needs it set again.
     */
    public void setListener(DialogListener listener) {
        dismissListener = listener;
    }
}
