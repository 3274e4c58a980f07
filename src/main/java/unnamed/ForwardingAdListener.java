/*
 * Passes each of the four HdAdCallback events to the wrapped callback unchanged and silently drops
 * them when built with a null delegate, so holders never need to check for a listener.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class ForwardingAdListener implements HdAdCallback {
    private final HdAdCallback delegate;

    public ForwardingAdListener(HdAdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClick() {
        if (delegate != null) {
            delegate.onAdClick();
        }
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onFail(String message) {
        if (delegate != null) {
            delegate.onFail(message);
        }
    }

    @Override
    public void onAdLoaded(HdAdData data) {
        if (delegate != null) {
            delegate.onAdLoaded(data);
        }
    }
}
