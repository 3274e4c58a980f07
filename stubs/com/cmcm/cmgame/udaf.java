package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import unnamed.GameDataCache;

/**
 * Stand-in for the cmgame SDK's game list (obfuscated name; the SDK is not served): the games of the SDK info that
 * the game data cache holds, or null before it holds one.
 */
public final class udaf {

    private udaf() {
    }

    public static List<GameInfo> ӊ() {
        CmGameSdkInfo info = GameDataCache.getGameSdkInfo();
        return info == null ? null : info.getGameList();
    }
}
