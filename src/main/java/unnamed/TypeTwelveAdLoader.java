/*
 * Subclasses AbstractTtAdLoader for one ad type and supplies only a null ad unit id. Loading,
 * callbacks and any move to the next source are left to the base class.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** The CSJ loader of ad type 12: the Pangle SDK here serves no ad of its form, so it goes on to the next source. */
public class TypeTwelveAdLoader extends AbstractTtAdLoader {

    public TypeTwelveAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // Every argument goes to the base class unchanged; this loader keeps no fields of its own.
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** No ad of this form to bid for. */
    @Override
    protected String getAdUnitId() {
        return null;
    }
}
