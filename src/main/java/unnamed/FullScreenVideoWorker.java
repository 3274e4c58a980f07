/*
 * Loads one full-screen video ad through the ad SDK's native loader, keeps the loaded ad in a
 * field, and passes its lifecycle on to the worker's IAdListener. loadAd requests the ad with the
 * slot from createAdSlot. On failure it logs, calls loadNext and records the failure. On success
 * it stores the ad, hands its media extras to handleExtras, attaches download and interaction
 * listeners, and then reports onAdLoaded. doShow and getAdvertisersInformation both work on that
 * stored ad, so they depend on a load having succeeded and destroy not having run since.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

import com.xmbranch.app.ResourceStrings;

/**
 * 加载全屏广告
 *
 */
public class FullScreenVideoWorker extends AbstractTtAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy; null means no ad is ready to
     * show.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;


    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        // The reference is dropped after the base cleanup, so a later doShow becomes a no-op.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity this returns silently, and no listener callback is
        // fired.
        if (fullScreenVideoAd != null) {
            if (activity != null) {
                // Shows the ad under the GAME_GIFT_BONUS scene constant, with no extra scene
                // description string.
                fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's concrete class by reflection, then calls a declared
        // no-argument method on that field's value and casts the result to JSONObject. A missing
        // member, an access failure or a wrong type is thrown as the declared Throwable, and a
        // null ad field fails at once.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(ResourceStrings.getString(""));
        field.setAccessible(true);
        Object proxyObject = field.get(fullScreenVideoAd);
        Method method = proxyObject.getClass().getDeclaredMethod(ResourceStrings.getString(""));
        return (JSONObject) method.invoke(proxyObject);
    }

    @Override
    protected void loadAd() {
        TTAdNative adNativeLoader = createAdNative();
        //请求广告
        adNativeLoader.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, toString() + ResourceStrings.getString("") + sceneAdId + ResourceStrings.getString("") + positionId + ResourceStrings.getString("") + i + ResourceStrings.getString("") + s);
                // The next ad source is tried before the failure is recorded, and the recorded
                // text joins the error code and message.
                loadNext();
                loadFailStat(i + ResourceStrings.getString("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + ResourceStrings.getString("") + sceneAdId + ResourceStrings.getString("") + positionId);

                // The qualified this is needed because the callback parameter has the same name as
                // the field and hides it.
                FullScreenVideoWorker.this.fullScreenVideoAd = fullScreenVideoAd;
                handleExtras(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString("") + sceneAdId + ResourceStrings.getString("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The float tip shows the params' video tips text, or an empty string when
                        // there are no params.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                        if (adListener != null) {
                            // Each close fires onRewardFinish first and then onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tip shown in onAdShow is hidden here, when the video completes.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // onAdLoaded is sent only after the ad is stored and its listeners are set, so the
                // listener can ask to show it at once.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                // Both cached callbacks only log or do nothing; loading is reported from
                // onFullScreenVideoAdLoad.
                LogUtils.logi(AD_LOG_TAG, toString() + ResourceStrings.getString(""));

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }


        });
    }

    @Override
    protected String getAdUnitId() {
        // Builds a new slot and returns the bidding token the SDK's ad manager gives for it, not a
        // stored unit id.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }
}
