/*
 * Passes every argument unchanged to AdLoader and adds no loading of its own. Ad type 1 therefore
 * gets exactly what AdLoader does by default, with the position, listener and params it was given.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** HiddenSourceAdLoaderFactory's ad type 1: no SDK here serves it, so it goes on to the next source. */
public class RewardVideoAdLoader extends AdLoader {

    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }
}
