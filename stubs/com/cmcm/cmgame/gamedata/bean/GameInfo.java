package com.cmcm.cmgame.gamedata.bean;

/** Stand-in for the cmgame SDK's game bean (the SDK is not served): its id. */
public class GameInfo {

    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
