/*
 * Process-wide static cache for game SDK data. Each setter ignores null input, and replaces the
 * stored value only when nothing is held yet or the new value reports isFromRemote, so remote data
 * overrides local data but local data never overrides a held value. Setters are synchronized,
 * while getters read the fields without locking.
 */
package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GameDataCache {
    private static CmQuitRecommendInfo quitRecommendInfo;
    private static CmGameSdkInfo gameSdkInfo;
    private static CmGameClassifyTabsInfo classifyTabsInfo;
    private static CmGameAdConfig adConfig;

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendList() {
        // The cached list is returned only when it is non-empty; otherwise the list is rebuilt
        // from QuitRecommendStore.
        if (quitRecommendInfo != null && quitRecommendInfo.getQuitGameList() != null && quitRecommendInfo.getQuitGameList().size() > 0) {
            return quitRecommendInfo.getQuitGameList();
        } else {
            List<CmQuitRecommendInfo.QuitRecommendItemBean> loadInfo = com.cmcm.cmgame.gamedata.QuitRecommendStore.load();
            CmQuitRecommendInfo quitRecommendInfo = new CmQuitRecommendInfo();
            quitRecommendInfo.setQuitGameList(loadInfo);
            // Goes through the setter's rule: the field changes only if it is null or the new info
            // reports remote, and the result is read back from the field below.
            setQuitRecommendInfo(quitRecommendInfo);
        }
        return quitRecommendInfo.getQuitGameList();
    }

    public static synchronized void setClassifyTabsInfo(CmGameClassifyTabsInfo tabsInfo) {
        // Null info, null tabs or empty tabs are ignored.
        if (tabsInfo == null || tabsInfo.getTabs() == null || tabsInfo.getTabs().size() == 0) {
            return;
        }
        if (classifyTabsInfo == null || tabsInfo.isFromRemote()) {
            classifyTabsInfo = tabsInfo;
        }
    }

    public static CmGameSdkInfo getGameSdkInfo() {

        return gameSdkInfo;
    }

    public static synchronized void setGameSdkInfo(CmGameSdkInfo info) {
        if (info == null || info.getGameList() == null || info.getGameList().size() == 0) {
            return;
        }

        if (gameSdkInfo == null || info.isFromRemote()) {
            gameSdkInfo = info;
        }

    }

    /**
     * Unlike the other setters, this one rejects only null, so an empty list can be stored.
     */
    public static synchronized void setQuitRecommendInfo(CmQuitRecommendInfo info) {

        if (info == null) {
            return;
        }

        if (quitRecommendInfo == null || info.isFromRemote()) {
            quitRecommendInfo = info;
        }
    }

    /**
     * Linear scan that returns the first match. A null gameId matches only a game whose id is
     * null, and the result is null when the list is null or nothing matches.
     */
    public static GameInfo findGameById(String gameId) {

        if (com.cmcm.cmgame.GameList.get() != null) {
            for (GameInfo gameInfo : com.cmcm.cmgame.GameList.get()) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    return gameInfo;
                }
            }
        }
        return null;
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    public static synchronized void setAdConfig(CmGameAdConfig adConfig) {
        if (adConfig == null || adConfig.getAdConfig() == null || adConfig.getAdConfig().size() == 0) {
            return;
        }
        // The parameter shadows the field, so the field is named through the class.
        if (GameDataCache.adConfig == null || adConfig.isFromRemote()) {
            GameDataCache.adConfig = adConfig;
        }
    }
}
