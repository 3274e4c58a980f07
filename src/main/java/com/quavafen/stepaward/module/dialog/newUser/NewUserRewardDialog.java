/*
 * Shows a non-cancellable new-user reward dialog with the reward amount, a banner ad and an
 * agreement line holding three tappable links, where claiming the reward depends on watching a
 * rewarded video. The constructor inflates the layout and stores the banner container, and
 * onCreate then starts loading both ads. The bottom button shows the video only after its load
 * callback has set adLoaded. Closing the video posts a RewardEvent carrying the amount and then
 * dismisses the dialog after a short delay. onStop releases the banner ad.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.network.NetworkUrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.UrlConstants;

public class NewUserRewardDialog extends Dialog {
    /**
     * Kept as a field so the reward ad's close callback can schedule the delayed event and
     * dismissal on it.
     */
    private final View contentView;
    private Activity activity;
    private TextView agreementText;
    /**
     * Shown in the layout and also sent as the event payload, so the displayed amount and the
     * reported amount are the same value.
     */
    private String rewardAmount;
    /**
     * Built in the constructor with the banner container before onCreate passes it to
     * loadBannerAd, so that container must already exist when the ad loads.
     */
    private AdWorkerParams bannerParams;
    private AdWorker bannerAd;
    private AdWorker rewardAd;
    /**
     * Set only by the reward ad's onAdLoaded and never cleared, so once the video has loaded,
     * every later tap tries to show it.
     */
    private boolean adLoaded;

    public NewUserRewardDialog(Activity context, String rewardAmount) {
        super(context, R.style.common_dialog_with_dim);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside tap closes the dialog; in this class it is dismissed only
        // after the reward video closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        activity = context;
        this.rewardAmount = rewardAmount;
        contentView = LayoutInflater.from(context).inflate(R.layout.new_user_dialog_layout2, null
                , false);
        ((TextView) contentView.findViewById(R.id.rmb_num)).setText(rewardAmount);
        agreementText = contentView.findViewById(R.id.user_agreement);
        contentView.findViewById(R.id.bottom_btn).setOnClickListener(v -> {
            onBottomButtonClick(v);
        });
        setupAgreementText();

        FrameLayout adLayout = contentView.findViewById(R.id.ad_content_layout);
        bannerParams = new AdWorkerParams();
        bannerParams.setBannerContainer(adLayout);
        setContentView(contentView);
    }

    @SensorsDataInstrumented
    private void onBottomButtonClick(View v) {
        EventTracker.track(ResourceStrings.getString(""), ResourceStrings.getString(""));
        // Until the reward video reports that it loaded, a tap only shows a toast. The click is
        // still tracked before returning, so both paths report it.
        if (!adLoaded) {
            Toast.makeText(getContext(), ResourceStrings.getString(""), Toast.LENGTH_SHORT).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (rewardAd != null) {
            rewardAd.show(activity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The AdWorker is created with no params, and only the load and close callbacks act. Load
     * failures leave adLoaded false, so the button keeps showing the toast.
     */
    private void loadRewardAd() {
        rewardAd = new AdWorker(activity, new SceneAdRequest(ResourceStrings.getString("")), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdClosed() {
                if (contentView != null) {
                    // Defers the reward event and the dismissal by 500 ms on the UI thread. The
                    // event is posted before dismiss runs.
                    contentView.postDelayed(() -> {
                        postNewUserRewardEvent();
                        dismiss();
                    }, 500);
                }

            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdShowFailed() {
            }
        });
        rewardAd.load();
    }

    /**
     * Each clickable range runs from the indexOf of its link text to that index plus the text's
     * length. For example, a link text of length 4 found at index 10 covers [10, 14). Each link
     * text must occur in content, because indexOf returns -1 otherwise and the range would be
     * invalid.
     */
    private void setupAgreementText() {

        String content = ResourceStrings.getString("");
        String linktext1 = ResourceStrings.getString("");
        String linktext2 = ResourceStrings.getString("");
        String linktext3 = ResourceStrings.getString("");

        int linkStart1 = content.indexOf(linktext1);
        int linkStart2 = content.indexOf(linktext2);
        int linkStart3 = content.indexOf(linktext3);

        int linkEnd1 = linkStart1 + linktext1.length();
        int linkEnd2 = linkStart2 + linktext2.length();
        int linkEnd3 = linkStart3 + linktext3.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(content);


        LinkSpanOne linkSpanOne = new LinkSpanOne();
        // INCLUSIVE_EXCLUSIVE only matters for text inserted at a span's edges, and the builder is
        // not edited after this.
        builder.setSpan(linkSpanOne, linkStart1, linkEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpanTwo linkSpanTwo = new LinkSpanTwo();
        builder.setSpan(linkSpanTwo, linkStart2, linkEnd2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpanThree linkSpanThree = new LinkSpanThree();
        builder.setSpan(linkSpanThree, linkStart3, linkEnd3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setText(builder);
        // LinkMovementMethod routes taps to the spans' onClick handlers; without it the links
        // would draw but not respond. The transparent highlight hides the background a tapped link
        // would otherwise get.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The banner renders into the container from bannerParams and is shown as soon as its load
     * callback fires. Failures are ignored, which leaves the container empty.
     */
    private void loadBannerAd() {
        bannerAd = new AdWorker(activity, new SceneAdRequest(ResourceStrings.getString("")), bannerParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.show(activity);
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdShowFailed() {
            }

        });
        bannerAd.load();
    }

    /**
     * Wraps rewardAmount as the single entry of a JSON object and posts it on the default
     * EventBus. If put throws, the stack trace is printed and no event is posted.
     */
    private void postNewUserRewardEvent() {
        try {
            RewardEvent event = new RewardEvent();
            event.setAction(ResourceStrings.getString(""));
            JSONObject data = new JSONObject();
            data.put(ResourceStrings.getString(""), rewardAmount);
            event.setData(data);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dialog.onCreate runs on the first show, so both ads start loading when the dialog first
     * appears, not when it is constructed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBannerAd();
        loadRewardAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Destroys the banner and clears the reference, so a later onStop skips it.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }


    /**
     * Each link span navigates through an ARouter route with two string extras, the second being
     * the page URL. The three span classes differ only in the URL they pass.
     */
    private class LinkSpanOne extends ClickableSpan {

        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String link = UrlConstants.agreementUrl;
            ARouter.getInstance()
                    .build(ResourceStrings.getString(""))
                    .withString(ResourceStrings.getString(""), ResourceStrings.getString(""))
                    .withString(ResourceStrings.getString(""), link)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default underline and sets the color parsed from a color string;
            // Color.parseColor throws IllegalArgumentException if that string is malformed.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(ResourceStrings.getString("")));
        }
    }

    private class LinkSpanTwo extends ClickableSpan {

        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String link = UrlConstants.policyUrl;
            ARouter.getInstance()
                    .build(ResourceStrings.getString(""))
                    .withString(ResourceStrings.getString(""), ResourceStrings.getString(""))
                    .withString(ResourceStrings.getString(""), link)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(ResourceStrings.getString("")));
        }
    }

    private class LinkSpanThree extends ClickableSpan {

        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            // Unlike the other two links, this URL is passed through NetworkUrlUtils.getFullUrl
            // before navigating.
            String link = NetworkUrlUtils.getFullUrl(UrlConstants.funid30Type3Url);
            ARouter.getInstance()
                    .build(ResourceStrings.getString(""))
                    .withString(ResourceStrings.getString(""),
                            ResourceStrings.getString(""))
                    .withString(ResourceStrings.getString(""), link)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(ResourceStrings.getString("")));
        }
    }
}
