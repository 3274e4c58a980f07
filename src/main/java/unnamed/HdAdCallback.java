/*
 * The listener of an interactive ad: either loaded with its HdAdData or failed with a message,
 * then clicked and closed.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

/** What an interactive ad tells: its data loaded, or the failure; clicked; closed. */
public interface HdAdCallback {

    void onAdLoaded(HdAdData data);

    void onFail(String message);

    void onAdClick();

    void onClose();
}
