/*
 * Chooses a loader by the position's ad type, but only when the source's type equals the name
 * ResourceStrings decodes. Type 1 gives SigmobRewardVideoAd, 2 InterstitialAdWorker and 3
 * FullScreenAdLoader, each built with the same arguments. Any other type or source returns null.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class SigmobAdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource data,
                                          PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                          AdWorkerParams adWorkerParams, String sceneAdId) {

        // A null source yields an empty type and a null position ad type -1, so neither reaches a
        // constructor.
        String channelType = data != null ? data.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // 仅处理指定的广告源，按广告类型创建加载器
        if (channelType.equals(ResourceStrings.decode(""))) {
            // The given source object is passed on as it is, not rebuilt from its type.
            if (adType == 1) {
                return new SigmobRewardVideoAd(context, data, positionConfigItem, adListener, adWorkerParams,
                        sceneAdId);
            } else if (adType == 2) {
                return new InterstitialAdWorker(context, data, positionConfigItem, adListener, adWorkerParams, sceneAdId);

            } else if (adType == 3) {
                return new FullScreenAdLoader(context, data, positionConfigItem, adListener, adWorkerParams,
                        sceneAdId);

            }
        }
        return null;
    }
}
