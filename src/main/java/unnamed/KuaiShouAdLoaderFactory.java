/*
 * Maps a position to a loader. Both inputs are read with null guards, the source must equal
 * SOURCE_TYPE, and a switch on the ad type then picks one of four loader classes. Anything else
 * returns null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * The loader factory of the Kuaishou source (in the shape of the factories the SDK's annotation processor writes):
 * the loader of the position's ad type, 2 full-screen video, 7 interstitial, 9 splash, 10 content page; null for another source or type.
 */
public class KuaiShouAdLoaderFactory {

    private static final String SOURCE_TYPE = "KuaiShou";

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // A null source becomes an empty string and fails the equals test.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config becomes -1, which goes to the default branch.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(SOURCE_TYPE)) {
            // Any type other than 2, 7, 9 and 10 breaks out and reaches the null return.
            switch (adType) {
                case 2:
                    return new KsFullScreenVideoAdapter(context, adSource, positionConfigItem, adListener, params, sceneAdId);
                case 7:
                    return new KsInterstitialLoader(context, adSource, positionConfigItem, adListener, params, sceneAdId);
                case 9:
                    return new KsSplashAdLoader(context, adSource, positionConfigItem, adListener, params, sceneAdId);
                case 10:
                    return new KuaiShouContentAd(context, adSource, positionConfigItem, adListener, params, sceneAdId);
                default:
                    break;
            }
        }
        // Reached for another source or an unlisted type, so callers must check for null.
        return null;
    }
}
