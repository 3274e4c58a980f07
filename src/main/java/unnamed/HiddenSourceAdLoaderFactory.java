/*
 * Chooses an AdLoader for an ad position. It reads the source type and the ad type, guarding
 * against null inputs. For the one accepted source type it maps ad types 1 to 8 to a loader class.
 * Every other input yields null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.xmbranch.app.ResourceStrings;

/**
 * 功能描述：广告加载器工厂类，根据不同的adType返回不同的加载器实例
 */

public class HiddenSourceAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adPosition) {
        // A null source gives an empty string, so the hash and equals checks below still run
        // without a null check.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config gives -1, which no case matches, so the result is null.
        int adType = adConfig != null ? adConfig.getAdType() : -1;
        // Both tests must hold: the hash is compared first as a cheap filter, and equals confirms
        // it. Any other source type falls through to null.
        if (sourceType.hashCode() == -660666483 && sourceType.equals(ResourceStrings.get(""))) {
            switch (adType) {
                // Type to loader: 1 reward video, 2 full-screen video, 3 native, 4 banner, 5 draw,
                // 6 express, 7 interaction, 8 feed.
                case 7:
                    return new InteractionAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 1:
                    return new RewardVideoAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 8:
                    return new FeedAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 4:
                    return new BannerAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 2:
                    return new FullScreenVideoAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 5:
                    return new DrawAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 6:
                    return new ExpressAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                case 3:
                    return new NativeAdLoader(context, adSource, adConfig, adListener, adWorkerParams, adPosition);
                default:
                    break;
            }
        }
        // Reached for another source, an unlisted ad type or null inputs, so callers must check
        // for null.
        return null;
    }
}
