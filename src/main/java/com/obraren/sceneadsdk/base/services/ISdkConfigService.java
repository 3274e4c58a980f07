package com.obraren.sceneadsdk.base.services;

/** The ad SDK's configuration service. */
public interface ISdkConfigService {

    /** The city the ad server places the user in, or null when it has told none. */
    String getCity();
}
