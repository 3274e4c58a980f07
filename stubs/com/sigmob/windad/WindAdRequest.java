package com.sigmob.windad;

import java.util.Map;

/** Stand-in for the Sigmob ad request (the Sigmob SDK is not served): placement, user and reward options. */
public class WindAdRequest {

    private final String placementId;

    protected WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
