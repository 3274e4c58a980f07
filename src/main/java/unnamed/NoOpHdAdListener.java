/*
 * Implements `HdAdCallback` with empty bodies, so it can be passed where a callback is required or
 * subclassed to override only the needed events.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class NoOpHdAdListener implements HdAdCallback {

    @Override
    public void onAdLoaded(HdAdData hdAdData) {}

    @Override
    public void onFail(String message) {}

    @Override
    public void onAdClick() {}

    @Override
    public void onClose() {}
}
