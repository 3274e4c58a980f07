package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cmgame SDK's store of quit recommendations on the device (the SDK is not served; its own name is
 * obfuscated, so this one is named for its use): nothing is stored on this machine, so it loads none.
 */
public final class QuitRecommendStore {

    private QuitRecommendStore() {
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> load() {
        return new ArrayList<>();
    }
}
