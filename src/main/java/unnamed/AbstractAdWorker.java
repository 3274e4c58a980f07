/*
 * Base for ad loaders that need an Activity. It passes construction on to AdLoader and resolves
 * the activity once, when the loader is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Base of the Sigmob loaders: the activity their ads load and show in (the loader's, or else the top one). */
public abstract class AbstractAdWorker extends AdLoader {

    /**
     * Set only in the constructor, so a later change of foreground activity does not show here.
     */
    protected Activity activity;

    protected AbstractAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
        // First tries the activity behind the given context; if none is found, the current top
        // activity is used instead.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }
}
