/*
 * An activity for a guided reward. It plays a Lottie animation, shows the reward text, loads a
 * banner ad and a rewarded video ad, and starts a presenter whose getCoin callback stores the
 * user's coin count. Tapping the animation either moves on without video or routes to another page
 * and shows the video two seconds later. Closing the video routes onward with the reward, marks
 * the reward as given and finishes. The close button appears only when isKuaishouMedia is true,
 * and the back key only logs an event.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.databinding.ActivityGuideUserRewardDialogBBinding;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.Locale;

import unnamed.EventTracker;
import unnamed.MainThreadExecutor;
import unnamed.RewardState;
import unnamed.RewardTipManager;

@Route(path = "/main/Dialog/GuideRewardStartDialogB")
public class GuideRewardStartDialogB extends AbstractActivity<ActivityGuideUserRewardDialogBBinding> implements GuideRewardView {

    /**
     * Set by the generated Autowired injector from the launching intent. reward is shown on screen
     * and passed as an extra on every onward route.
     */
    @Autowired
    String reward;
    @Autowired
    boolean isKuaishouMedia;
    private Activity mActivity;
    private GuideRewardPresenter mPresenter;
    /**
     * 当前金币数
     */
    private int mCoin;
    /**
     * 是否点击领取
     */
    private boolean isClickFirst;
    /**
     * Becomes true only in the video ad's onAdLoaded. Until then a tap takes the no-video path,
     * where isClickFirst makes the first tap show a toast and the second tap move on.
     */
    private boolean isVideoAdHasOnLoad;
    @Override
    public void finishWatchAd() {
        finish();
    }

    @Override
    public void getCoin(UserInfo userInfo) {
        // Null user info leaves mCoin at its previous value, which starts at 0 and is passed as an
        // int extra when routing before the video.
        if (userInfo == null) {
            return;
        }
        mCoin = userInfo.getCoin();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        mActivity = this;

        binding.lottieAnim.setOnClickListener(view -> {
            EventTracker.track(ResourceStrings.get(""));
            showGuideRewardTipAndShowVideoAd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.closeBt.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Placeholder text; it is replaced by reward later in this method.
        binding.rmbNum.setText(ResourceStrings.get(""));

        // Posted to the view's message queue so the animation is set and started after the current
        // setup code has run.
        binding.lottieAnim.post(() -> {
            binding.lottieAnim.setAnimation(ResourceStrings.get(""));
            binding.lottieAnim.playAnimation();

        });



        GuideRewardUtils.setIsFinishGuide(false);

        binding.rmbNum.setText(reward);

        // 加载视频广告
        loadVideoAd();
        // Both ads start loading during setup, so the video usually has time to load before the
        // first tap.
        loadAd();

        mPresenter = new GuideRewardPresenter(this, this);
        mPresenter.start();

        EventTracker.track(ResourceStrings.get(""));

        // Only isKuaishouMedia users can close the dialog directly; for everyone else it ends
        // through the routes below.
        if (isKuaishouMedia) {
            binding.closeBt.setVisibility(View.VISIBLE);
        } else {
            binding.closeBt.setVisibility(View.GONE);
        }
    }



    /**
     * 展示引导用户奖励提示页，并调用视频广告
     */
    private void showGuideRewardTipAndShowVideoAd() {
        // Trace: with no video loaded, tap one sets isClickFirst and shows a toast, and tap two
        // routes with reward and finishes. With the video loaded, the tap routes with reward and
        // mCoin.
        MainThreadExecutor.post(() -> {
            if (!isVideoAdHasOnLoad) {
                if (isClickFirst) {
                    ARouter.getInstance().build(ResourceStrings.get(""))
                            .withString(ResourceStrings.get(""), reward).navigation();
                    finish();
                } else {
                    isClickFirst = true;
                    Toast.makeText(getApplicationContext(),ResourceStrings.get(""),Toast.LENGTH_SHORT).show();
                }
                return;
            }
            ARouter.getInstance().build(ResourceStrings.get("")).
                    withString(ResourceStrings.get(""), reward).
                    withInt(ResourceStrings.get(""),mCoin)
                    .navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    // Uses runOnUiThread so the view change runs on the UI thread whatever thread
                    // calls onArrival.
                    runOnUiThread(() -> {
                        if (binding.llGuideUserReward != null) {
                            // INVISIBLE hides the reward panel but keeps its space, so the layout
                            // does not shift under the video.
                            binding.llGuideUserReward.setVisibility(View.INVISIBLE);
                        }

                        MainThreadExecutor.postDelayed(() -> {
                            // Checked after the 2000 ms delay, because the worker can be gone by
                            // then.
                            if (mVideoAdWorker != null) {
                                mVideoAdWorker.show(mActivity);
                            }
                        }, 2000L);
                    });
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity; it only records an
        // event.
        EventTracker.track(ResourceStrings.get(""));
    }

    /**
     * 视频广告
     */
    private AdWorker mVideoAdWorker;
    /**
     * 普通广告
     */
    private AdWorker mAdWorker;

    /**
     * The banner is placed in ad_content_layout and shown as soon as it loads.
     */
    private void loadAd() {
        FrameLayout contentLayout = findViewById(R.id.ad_content_layout);

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(contentLayout);

        mAdWorker = new AdWorker(this, new SceneAdRequest(ResourceStrings.get("")), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // onDestroy nulls mAdWorker, so a load that finishes after destruction skips show.
                if (mAdWorker != null) {
                    mAdWorker.show(mActivity);
                }
            }
        });
        mAdWorker.load();
    }
    /**
     * 加载视频广告
     */
    private void loadVideoAd() {
        SceneAdRequest adRequest = new SceneAdRequest(ResourceStrings.get(""));
        // No params are given, so this worker gets no banner container.
        mVideoAdWorker = new AdWorker(this, adRequest, null, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                // Closing the video is the normal way out: it hides the top tip, routes onward
                // with reward, marks the reward as given and finishes.
                RewardTipManager.getInstance().hide();

                runOnUiThread(() -> {
                    ARouter.getInstance().build(ResourceStrings.get("")).
                            withString(ResourceStrings.get(""),reward).navigation();
                    RewardState.setRewarded(true);

                    finish();
                });
            }

            @Override
            public void onAdLoaded() {
                if (mVideoAdWorker != null) {
                    isVideoAdHasOnLoad = true;
                    // Reports the loaded ad's eCPM as a string through the SDK's behavior trigger.
                    SceneAdSdk.triggerBehavior(7, String.valueOf(mVideoAdWorker.getAdInfo().getEcpm()));
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();

                // The two-argument Html.fromHtml needs API 24; older devices use the one-argument
                // form, and both show the same tip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Spanned spanned = Html.fromHtml(String.format(Locale.CHINA, ResourceStrings.get(""), ResourceStrings.get(""), ResourceStrings.get("")), Html.FROM_HTML_MODE_COMPACT);
                    RewardTipManager.getInstance().showTopTip(spanned, R.drawable.icon_video_top_tip_img);
                } else {
                    Spanned spanned = Html.fromHtml(String.format(Locale.CHINA, ResourceStrings.get(""), ResourceStrings.get(""), ResourceStrings.get("")));
                    RewardTipManager.getInstance().showTopTip(spanned, R.drawable.icon_video_top_tip_img);
                }
            }
        });
        mVideoAdWorker.load();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the banner worker is destroyed here.
        if (mAdWorker != null) {
            mAdWorker.destroy();
            mAdWorker = null;
        }
    }

    @Override
    protected ActivityGuideUserRewardDialogBBinding getBinding(@NonNull LayoutInflater inflater) {
        // Inflates the binding with no parent; the base class uses it as the content.
        return ActivityGuideUserRewardDialogBBinding.inflate(inflater);
    }


}
