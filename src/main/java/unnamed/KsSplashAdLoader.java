/*
 * Loads and shows a Kuaishou splash ad within BaseAdLoader's flow. loadAfterInit requests the ad
 * and stores it in splashAd, and doShow later builds its view into the container taken from the
 * worker params. The SDK's load and interaction callbacks are forwarded to adListener. A failed or
 * empty load moves on with loadNext and records a failure stat, and a positive eCPM is passed on
 * as the current price. getAdvertisersInformation reads splashAd without a null check, so it needs
 * a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

/**
 * 快手开屏广告加载类
 *
 */
public class KsSplashAdLoader extends BaseAdLoader {
    /**
     * 快手开屏广告对象，加载成功后赋值
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad object by reflection to reach its AdTemplate, with the
        // field name supplied by ResourceStrings. Any lookup or access failure propagates as the
        // declared Throwable.
        Field adTemplateField = splashAd.getClass().getDeclaredField(ResourceStrings.decode(""));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(splashAd);
        AdInfo adInfo = null;
        // Only the first entry of adInfoList is returned. Null comes back when the template is
        // missing or its list is empty.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    /**
     * 加载开屏广告
     */
    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(getKsScene(),
                new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, ResourceStrings.decode("") + code + ResourceStrings.decode("") + msg);
                // On error the worker passes on to the next source through loadNext, then records
                // the code and message as a load failure.
                loadNext();
                loadFailStat(code + ResourceStrings.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode("") + ad);

                // A null ad in the success callback is handled the same way as a load error.
                if(ad == null) {
                    loadNext();
                    loadFailStat(ResourceStrings.decode(""));
                    return;
                }

                splashAd = ad;
                // The value from getECPM is divided by 100 before being stored, so 1250 becomes
                // 12.5. Zero or negative values leave the price unset.
                if(splashAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(splashAd.getECPM() / 100d);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * 开屏广告展示
     */
    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped silently if no ad has loaded or there is no container to attach it
        // to.
        if(splashAd == null
                || params == null
                || params.getBannerContainer() == null) {
            return;
        }

        showSplashView(activity, params.getBannerContainer());
    }

    /**
     * 展示开屏广告
     */
    private void showSplashView(Activity activity, final ViewGroup rootViewGroup) {
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode("") + code + ResourceStrings.decode("") + msg);
                showFailStat(code + ResourceStrings.decode("") + msg);

                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            // A skip is reported as onAdClosed, the same as onAdShowEnd, so listeners get a close
            // whether the ad ends or is skipped.
            @Override
            public void onSkippedAd() {
                LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        // The SDK may return no view, in which case nothing is attached.
        if (splashView != null) {
            rootViewGroup.addView(splashView);
        }
    }

    /**
     * Reports that this source supplies an eCPM, matching the price set from getECPM in the load
     * callback.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
