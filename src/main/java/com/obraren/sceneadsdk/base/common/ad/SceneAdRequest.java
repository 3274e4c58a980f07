/*
 * Immutable holder of one ad position id, fixed at construction. Null is accepted as is.
 */
package com.obraren.sceneadsdk.base.common.ad;

/** A request for the ad of one of the app's ad positions, by the position's id. */
public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }
}
