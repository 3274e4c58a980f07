package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/**
 * Stand-in for the cmgame SDK's bean of the games recommended when a game is quit (the SDK is not served): the
 * items, and whether they came from its server.
 */
public class CmQuitRecommendInfo {

    private List<QuitRecommendItemBean> quitGameList;
    private boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    /** One recommended game. */
    public static class QuitRecommendItemBean {
    }
}
