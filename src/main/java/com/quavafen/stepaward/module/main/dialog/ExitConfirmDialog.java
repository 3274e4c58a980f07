/*
 * A confirmation dialog shown on exit that combines a banner ad with three buttons: receive,
 * cancel and close. The constructor inflates the layout, binds the buttons and starts the ad load.
 * When the A/B test is enabled, it also fills the image and texts from the retain config. The
 * window style is applied later, in onCreate. Each button reports its own event, sets actionTaken
 * and calls dismiss. dismiss destroys the ad worker, notifies the listener once, and reports a
 * separate event only when the dialog closed without any button.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.ab.ABTestManager;
import com.quavafen.stepaward.business.net.bean.ExitDialogConfigBean;
import com.quavafen.stepaward.business.utils.Logger;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedTasks;
import unnamed.EventTracker;

public class ExitConfirmDialog extends Dialog {


    private String jumpUrl;
    /**
     * Passed to the listener by dismiss. Only onCancelClicked sets it, so receive, close and any
     * other dismissal report false.
     */
    private boolean confirmed;

    private Context context;
    private AdWorker adWorker;
    private DialogListener dismissListener;
    /**
     * Set by every button before it dismisses, so dismiss does not report its no-action event on
     * top of the button's own event.
     */
    private boolean actionTaken = false;

    /**
     * The default title sent with each event; it is replaced by the config title when the A/B test
     * is enabled.
     */
    private String jumpTitle = ResourceStrings.getString("");

    public ExitConfirmDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowStyle();
    }

    @Override
    public void dismiss() {
        // After super.dismiss, the worker is destroyed and nulled, so a late onAdLoaded finds it
        // null and shows nothing. The listener is nulled too, so onDismissed fires at most once
        // for each listener that is set.
        super.dismiss();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(confirmed);
            dismissListener = null;
        }
        if (!actionTaken) {
            reportEvent(ResourceStrings.getString(""));
        }
    }


    ViewGroup adContainer;
    ImageView headIcon, closeButton;
    TextView titleView, contentView;

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_exit_confirm, null);
        setContentView(contentView);

        adContainer = findViewById(R.id.ad_container);
        headIcon = findViewById(R.id.iv_head_icon);
        closeButton = findViewById(R.id.btn_close);
        titleView = findViewById(R.id.tv_title);
        this.contentView = findViewById(R.id.tv_content);

        bindClickListeners();
        loadRetainConfig();
        loadAd();
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_receive).setOnClickListener(v -> onReceiveClicked(v));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClicked(v));
        findViewById(R.id.btn_close).setOnClickListener(v -> onCloseClicked(v));
    }

    private void loadRetainConfig() {
        if (ABTestManager.getInstance().isEnabled()) {
            ExitDialogConfigBean.RetainActivitiesConfigBean config = ABTestManager.getInstance().getRetainConfig();
            // An exception at any step, including a null config, is caught and logged. The
            // remaining steps are then skipped, including the delayed close button.
            try {
                Glide.with(getContext()).load(config.getImgUrl()).into(headIcon);
                titleView.setText(config.getJumpTitle());
                jumpTitle = config.getJumpTitle();
                this.contentView.setText(config.getJumpContent());
                jumpUrl = config.getJumpUrl();

                // While the test is on, tapping outside the dialog no longer cancels it.
                setCanceledOnTouchOutside(false);
                // the close button only appears after a delay
                DelayedTasks.postDelayed(() -> showCloseButton(), 3000L);
            } catch (Exception ex) {
                Logger.log(ResourceStrings.getString(""), ResourceStrings.getString("") + ex.toString());
            }
        }
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        reportEvent(ResourceStrings.getString(""));
        actionTaken = true;
        confirmed = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        reportEvent(ResourceStrings.getString(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReceiveClicked(View view) {
        // With the test enabled, receive opens the config's jumpUrl through SceneAdSdk. Otherwise
        // it navigates with ARouter and passes an int extra of 0.
        if (ABTestManager.getInstance().isEnabled()) {
            SceneAdSdk.launch(getContext(), jumpUrl);
        } else {
            ARouter.getInstance().build(ResourceStrings.getString(""))
                    .withInt(ResourceStrings.getString(""), 0).navigation();
        }
        reportEvent(ResourceStrings.getString(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void setWindowStyle() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private void loadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);

        // The stored context is cast to Activity both here and in show, so the dialog must be
        // built with an Activity context.
        adWorker = new AdWorker((Activity) context
                , new SceneAdRequest(ResourceStrings.getString("")), params
                , new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // adWorker is null once dismiss has run, so an ad that finishes loading after
                // dismissal is not shown. Otherwise the container gets its background and the ad
                // is shown in it.
                if (adWorker != null) {
                    adContainer.setBackgroundResource(R.drawable.bg_exit_app_dialog_ad);
                    adWorker.show((Activity) context);
                }
            }
        });
        adWorker.load();
    }

    public void reportEvent(String title) {
        // Each event carries the action string and the current jumpTitle. A JSONException is
        // printed, and the event is still tracked.
        JSONObject extra = new JSONObject();
        try {
            extra.put(ResourceStrings.getString(""), title);
            extra.put(ResourceStrings.getString(""), jumpTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.track(ResourceStrings.getString(""), extra);
    }

    /**
     * Must be set before dismiss to be notified, because dismiss clears it after one call.
     */
    public void setDismissListener(DialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
