/*
 * Picks a loader for a position. Only when the source's type is exactly "Mobvista" and the
 * position's ad type is 1 does it build a MobvistaRewardVideoAd. That loader gets a new
 * mobvistaSource made from that type and the position's app id. Every other case returns null,
 * leaving the caller to look elsewhere.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.mobvistacore.MobvistaRewardVideoAd;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

/**
 * The loader factory of the Mintegral source (in the shape of the factories the SDK's annotation processor writes):
 * the loader of the position's ad type, 1 rewarded video (its source a mobvistaSource of the app's Mintegral id);
 * null for another source or type.
 */
public class MobvistaAdLoaderFactory {

    private static final String SOURCE_TYPE = "Mobvista";

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // A null source becomes an empty type and a null position becomes ad type -1, so missing
        // input falls through to null instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(SOURCE_TYPE) && adType == 1) {
            return new MobvistaRewardVideoAd(context, new mobvistaSource(sourceType, positionConfigItem.getAppId()),
                    positionConfigItem, adListener, params, sceneAdId);
        }
        return null;
    }
}
