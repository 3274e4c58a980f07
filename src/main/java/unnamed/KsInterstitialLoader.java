/*
 * Loads and shows a KsAdSDK interstitial ad within the base loader's flow. loadAfterInit requests
 * an ad for the loader's scene. On an error or an empty result it moves on with loadNext and
 * records a failure. Otherwise it keeps the first ad, forwards its click, close, show and skip
 * callbacks to adListener, stores its ECPM and reports onAdLoaded. doShow later displays that
 * stored ad and passes the current price back as the bid, while getAdvertisersInformation reads
 * the ad's template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialLoader extends BaseAdLoader {

    /**
     * Set only by a successful load and null until then, in which case doShow does nothing.
     */
    private KsInterstitialAd ksAd;

    public KsInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, adConfig, adListener, adWorkerParams, adId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (ksAd != null && activity != null) {
            // The stored price is a double scaled by 100 into the SDK's integer bid, so 12.34
            // becomes 1234; the cast truncates, so 12.345 also gives 1234. No bid is set when
            // there is no positive price.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                int ecpm = (int) (curADSourceEcpmPrice * 100);
                ksAd.setBidEcpm(ecpm);
            }

            // A default play config with no options set.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            ksAd.showInterstitialAd(activity, playConfig);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection and returns the first ad info
        // of its template, or null when the template is null or its list is empty.
        // getDeclaredField throws if the field is absent, and the Throwable signature passes that
        // on to the caller.
        Field field = ksAd.getClass().getDeclaredField(ResourceStrings.get(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksAd);
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadInterstitialAd(getKsScene(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, ResourceStrings.get("") + i + ResourceStrings.get("") + s);
                // Moves to the next source first, then records the failure with the error code and
                // message joined into one string.
                loadNext();

                loadFailStat(i+ResourceStrings.get("")+s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.get("") + list);
                // A null or empty list is treated as a failure, the same way as onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(ResourceStrings.get(""));
                    return;
                }

                // Only the first ad is kept, and any others in the list are dropped.
                ksAd = list.get(0);
                ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        // Page dismiss, video end, play error and play start are only logged and
                        // are not forwarded to adListener.
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {

                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get("") + code + ResourceStrings.get("") + extra);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                    }
                });

                // The SDK's integer ECPM is divided by 100 into the base price, the inverse of the
                // scaling in doShow, so 1234 becomes 12.34. A zero or negative value leaves the
                // price as it was.
                if (ksAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(ksAd.getECPM() / 100d);
                }

                // Reported only after the ad, its listener and its price are in place, so a show
                // started from this callback finds all three.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.get("") + i);
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Tells the base loader that this source supplies its own ECPM, taken from the load
        // callback.
        return true;
    }
}
