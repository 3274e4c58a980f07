/*
 * Returns a loader only when the source type equals SOURCE_TYPE and the position's ad type is 9.
 * Every other combination, including null arguments, returns null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * The loader factory of the iQiyi source (in the shape of the factories the SDK's annotation processor writes):
 * the loader of the position's ad type, 9 splash; null for another source or type.
 */
public class IQiYiAdLoaderFactory {

    private static final String SOURCE_TYPE = "IQiYi";

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // A null source becomes an empty string, which fails the equals test instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config becomes -1, which fails the ad type test.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(SOURCE_TYPE) && adType == 9) {
            // All six arguments pass unchanged to IqiyiSplashAdWorker.
            return new IqiyiSplashAdWorker(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        }
        return null;
    }
}
