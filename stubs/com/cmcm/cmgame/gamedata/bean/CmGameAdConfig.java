package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** Stand-in for the cmgame SDK's ad settings bean (the SDK is not served): the ad ids, and whether they came from its server. */
public class CmGameAdConfig {

    private List<String> adConfig;
    private boolean fromRemote;

    public List<String> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<String> adConfig) {
        this.adConfig = adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
