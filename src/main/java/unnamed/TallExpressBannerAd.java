/*
 * Express banner that behaves like ExpressBannerAd but asks the SDK for a view 45 high instead of
 * passing height 0.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * <p>Description: 比较高的Banner广告</p>
 */
public class TallExpressBannerAd extends ExpressBannerAd {

    public TallExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // Overrides the parent's default of 0; loadAd reads it when building the slot size.
        expressHeight = 45;
    }
}
