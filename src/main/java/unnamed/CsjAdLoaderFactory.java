/*
 * Picks a loader class from the source's platform and the position's ad type. Only the single
 * platform matched below gets loaders, and within it each supported type number maps to exactly
 * one class. Any other platform, an unmapped type, or a null source or config item makes create
 * return null, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Has no state; create is its only entry point.
 */
public class CsjAdLoaderFactory{
    public static AdLoader create(Context context, AdSource adSourceInfo,
                                  PositionConfigBean.PositionConfigItem originalPositionConfigItem,
                                  IAdListener adListener, AdWorkerParams advertParams,
                                  String sceneAdId) {

        // A null source becomes an empty platform string instead of causing a NullPointerException
        // at equals.
        String platform = adSourceInfo != null ? adSourceInfo.getSourceType() : "";
        // A missing item gives -1, which matches no case, so the switch falls through to null.
        int adType = originalPositionConfigItem != null ? originalPositionConfigItem.getAdType() : -1;

        // platform is never null here, so equals is safe to call on it; the key string is decoded
        // again on every call.
        if (platform.equals(ResourceStrings.decode("cWN7"))) {
                // Every case returns, so none falls into the next. Types 0, 3, 9 to 11, 13, 14,
                // 18, 19, 22, 24, negatives and anything above 26 have no loader and reach the
                // final return.
                switch (adType){

                    case 1:
                        return new TypeOneAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 2:
                        return new TypeTwoAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 4:
                        return new TypeFourAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 5:
                        return new TypeFiveAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 6:
                        return new TypeSixAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 7:
                        return new TypeSevenAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 8:
                        // The mapping goes by number alone: on the matching platform, type 20
                        // yields an ExpressBannerAd and type 3 yields null.
                        return new ToutiaoDrawAd(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 12:
                        return new TypeTwelveAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 15:
                        return new ExpressInteractionAdWorker(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 16:
                        return new TypeSixteenAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 17:
                        return new TypeSeventeenAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 20:
                        return new ExpressBannerAd(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 21:
                        return new TypeTwentyOneAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 23:
                        return new TallExpressBannerAd(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 25:
                        return new TypeTwentyFiveAdLoader(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);

                    case 26:
                        return new FullScreenVideoWorker(context, adSourceInfo, originalPositionConfigItem, adListener, advertParams, sceneAdId);
                }
        }

        // Reached for a platform that does not match or an unmapped type; no loader is created.
        return null;
    }

}
