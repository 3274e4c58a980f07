/*
 * Loads and shows a Sigmob interstitial ad for the ad framework. loadAfterInit takes the shared
 * WindInterstitialAd, builds a request for positionId, attaches a listener and starts loading.
 * doShow later shows the ad only if the SDK reports it ready. The listener turns SDK callbacks
 * into IAdListener events and into load or show failure statistics. Load must run before show,
 * because doShow relies on the adRequest and listener that loadAfterInit sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插屏广告加载类
 */
public class InterstitialAdWorker extends AbstractAdWorker {

    private WindInterstitialAd interstitialAd;
    private WindInterstitialAdRequest adRequest;

    /**
     * Kept as a field so that doShow can attach the same callbacks again just before showing,
     * because the ad object comes from sharedInstance.
     */
    private WindInterstitialAdListener interstitialListener;

    public InterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Once this is cleared, a later doShow attaches a null listener, so show events no longer
        // reach this worker.
        interstitialListener = null;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // Readiness is checked against the request's placement id. Any SDK exception is only
            // printed, so a failed show reports nothing to adListener and records no statistic.
            if (interstitialAd != null && interstitialAd.isReady(adRequest.getPlacementId())) {
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                interstitialAd.show(this.activity, adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadAfterInit() {
        // The SDK load needs an activity, so without one the worker passes to the next source and
        // records a load failure at once; the toast appears only when the SDK runs in debug mode.
        if (activity == null) {
            String msg = ResourceStrings.getString("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, ResourceStrings.getString("") + sceneAdId + " " + msg,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // sharedInstance returns an object that other code may share, which is why doShow sets the
        // listener again before showing.
        interstitialAd = WindInterstitialAd.sharedInstance();

        adRequest = new WindInterstitialAdRequest(positionId, null, null);

        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdClicked(String placementId) {
                // 插屏广告被点击了
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));

                if (adListener != null) {
                    adListener.onAdClicked();

                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                // 插屏广告被关闭了
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));

                if (adListener != null) {
                    // Every close fires onRewardFinish before onAdClosed, so listeners see a
                    // reward completion even when the ad was not played to the end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                // 插屏广告加载失败
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                // loadNext runs before the failure is recorded. When error is null, msg keeps the
                // default string; otherwise it joins the error code and the error text.
                loadNext();
                String msg = ResourceStrings.getString("");
                if (error != null) {
                    msg = error.getErrorCode() + ResourceStrings.getString("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString("") + msg);
                loadFailStat(msg);
            }

            @Override

            public void onInterstitialAdLoadSuccess(String placementId) {
                // 插屏广告加载成功
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                // 插屏广告播放结束
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                // 插屏广告播放出错

                String msg = ResourceStrings.getString("");
                if (error != null) {
                    msg = error.getErrorCode() + ResourceStrings.getString("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString("") + msg);

                // A play error is only recorded as a show failure: adListener is not told and no
                // further source is loaded.
                showFailStat(msg);
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                // 插屏广告播放开始
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // Preload results are only logged and change no state.
            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                // 预加载失败
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                // 预加载成功
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
            }
        };
        // The listener is attached before loadAd so that no load callback is missed.
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        interstitialAd.loadAd(activity, adRequest);
    }
}
