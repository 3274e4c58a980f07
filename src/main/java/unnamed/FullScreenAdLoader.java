/*
 * A loader with no code of its own. The constructor forwards its arguments to AbstractAdWorker, so
 * everything it does when asked to load comes from that class.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** The Sigmob loader of ad type 3: the Sigmob SDK here serves no full-screen ad, so it goes on to the next source. */
public class FullScreenAdLoader extends AbstractAdWorker {

    /**
     * The argument order matches the other loaders, so the factories can build any of them the
     * same way.
     */
    public FullScreenAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }
}
