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

    public TallExpressBannerAd(Context context, AdSource adSources, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String poolId) {
        super(context, adSources, positionConfigItem, adListener, params, poolId);
        expressHeight = 45;
    }
}
