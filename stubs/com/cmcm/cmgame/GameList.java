package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import unnamed.GameDataCache;

/**
 * Stand-in for the cmgame SDK's game list (the SDK is not served; its own name is obfuscated, so this one is named
 * for its use): the games of the SDK info that the game data cache holds, or null before it holds one.
 */
public final class GameList {

    private GameList() {
    }

    public static List<GameInfo> get() {
        CmGameSdkInfo info = GameDataCache.getGameSdkInfo();
        return info == null ? null : info.getGameList();
    }
}
