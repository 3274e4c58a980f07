package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cmgame SDK's store of quit recommendations on the device (obfuscated name; the SDK is not
 * served): nothing is stored on this machine, so it loads none.
 */
public final class u1264 {

    private u1264() {
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> ӊ() {
        return new ArrayList<>();
    }
}
