/*
 * Adapts the Sigmob rewarded video SDK to the AbstractAdWorker lifecycle. loadAfterInit builds a
 * callback object, a request and the shared ad instance, then starts loading. doShow later checks
 * readiness for the same request and plays it. SDK callbacks are forwarded to adListener, and load
 * failures hand over to the next source through loadNext with a failure stat. The three fields are
 * filled only by loadAfterInit, so doShow reports a show failure until a load has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.xmbranch.app.ResourceStrings;

import java.util.Map;

/**
 * 描述sigmob激励视频广告
 */
public class SigmobRewardVideoAd extends AbstractAdWorker {

    /**
     * Kept from the load so doShow can check readiness by its placement id and pass the same
     * request to show.
     */
    private WindRewardAdRequest adRequest;
    /**
     * Stays null until loadAfterInit gets past the activity check; doShow treats null as not
     * ready.
     */
    private WindRewardedVideoAd rewardedVideoAd;
    private WindRewardedVideoAdListener rewardListener;

    public SigmobRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
        , AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Drops this worker's reference to its callback object; the base cleanup runs first.
        rewardListener = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // adRequest is set in the same call as rewardedVideoAd, and the null check
            // short-circuits first, so getPlacementId is only reached once a load has begun.
            if (rewardedVideoAd != null && rewardedVideoAd.isReady(adRequest.getPlacementId())) {
                // Set again before playing so the shared instance reports play events to this
                // worker's listener.
                rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
                rewardedVideoAd.show(activity,adRequest);
                return;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached when nothing was loaded, the ad is not ready, or show threw
        // IllegalArgumentException.
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    protected void loadAfterInit() {
        // With no activity the SDK load cannot start, so this source is skipped at once and the
        // failure is logged and counted.
        if (activity == null) {
            String error = ResourceStrings.getString("");
            LogUtils.logi(AD_LOG_TAG, error);

            loadNext();
            loadFailStat(error);

            // The toast only appears in debug mode and shows the scene ad id next to the error
            // text.
            if(SceneAdSdk.getParams().isDebug()){
                Toast.makeText(context,ResourceStrings.getString("") + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        rewardListener = new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString(""));
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString(""));
            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                // Falls back to a fixed resource string when no error object arrives; otherwise it
                // joins the code, a separator and the error text, e.g. code 5002 gives "5002" +
                // separator + error.toString().
                String errorString = ResourceStrings.getString("");
                if (error != null) {
                    errorString = String.valueOf(error.getErrorCode()) + ResourceStrings.getString("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString("") + errorString);

                // A load error ends this source's turn: loading moves to the next source and the
                // reason is recorded.
                loadNext();
                loadFailStat(errorString);
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                String errorString = ResourceStrings.getString("");
                if (error != null) {
                    errorString = String.valueOf(error.getErrorCode()) + ResourceStrings.getString("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString("") + errorString);

                // Play errors are counted as show failures, and no other source is tried, since
                // loading already succeeded.
                showFailStat(errorString);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                // The reward is granted only when isComplete is true; onRewardFinish is sent
                // before onAdClosed, and onAdClosed fires either way.
                if (windRewardInfo.isComplete()) {
                    LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString(""));
                }else {
                    LogUtils.logi(AD_LOG_TAG,ResourceStrings.getString(""));
                }

                if (adListener != null) {
                    if (windRewardInfo.isComplete()) {
                        adListener.onRewardFinish();
                    }
                    adListener.onAdClosed();
                }
            }
        };

        // The listener is attached before loadAd so load callbacks reach this worker.
        rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
        // The JSON extra data becomes a Map for the request, sent together with the callback user
        // id and positionId.
        Map reward = JSON.parseObject(makeRewardCallbackExtraData(), Map.class);
        adRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), reward);
        rewardedVideoAd.loadAd(activity, adRequest);
    }

    @Override
    protected boolean isVideo() {
        // Marks this worker as a video ad for the base class.
        return true;
    }
}
