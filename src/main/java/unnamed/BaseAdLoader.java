/*
 * Gives the Kuaishou loaders one request built from their sceneAdId and three statistics events
 * that all pass through track. Each event starts from getExtraStatistics, which a subclass may
 * override to add properties, then gets the product id of the given request and goes to
 * StatisticsController as JSON. Load events always use the loader's own request, while show and
 * click events use the one the caller passes.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Base of the Kuaishou loaders: the request (KsScene) of the position id, and the statistics of a content page's ads. */
public abstract class BaseAdLoader extends AdLoader {

    protected final SceneAdRequest mSceneAdRequest;

    protected BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
        mSceneAdRequest = new SceneAdRequest(sceneAdId);
    }

    /** Kuaishou's position ids are numbers. */
    protected KsScene getKsScene() {
        // Long.parseLong throws NumberFormatException when positionId is null or not a whole
        // number: "945" gives 945L, but "ab" fails. A new KsScene is built on every call.
        return new KsScene.Builder(Long.parseLong(positionId)).build();
    }

    protected void doAdLoadStatistics() {
        track("ad_load", mSceneAdRequest);
    }

    protected void doAdShowStatistics(SceneAdRequest request) {
        track("ad_show", request);
    }

    protected void doAdClickStatistics(SceneAdRequest request) {
        track("ad_click", request);
    }

    /** What each statistics event of the loader carries. */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("adSource", getSource().getSourceType());
        properties.put("adId", positionId);
        return properties;
    }

    private void track(String event, SceneAdRequest request) {
        Map<String, Object> properties = getExtraStatistics();
        // Put after getExtraStatistics, so it replaces any sceneAdId key that an override of that
        // method adds.
        properties.put("sceneAdId", request.getAdProductId());
        StatisticsController.getInstance(context).track(event, new JSONObject(properties));
    }
}
