/*
 * Checks the rule by which GameDataCache replaces what it keeps. A kept game list gives way only
 * to a non-empty list marked as remote. The quit recommend list starts empty and takes only a
 * remote replacement. The cache is static, so the steps run in order on shared state, and each
 * assertion sees everything set before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameDataCacheTest {

    @Test
    public void aKeptBeanGivesWayOnlyToTheServersAndEmptyOnesAreIgnored() {
        // Nothing has been set yet, so no game is found.
        assertNull(GameDataCache.findGameById("g1"));
        CmGameSdkInfo local = games(false, "g1");
        GameDataCache.setGameSdkInfo(local);
        // A second local list does not replace the first, and the empty remote list after it is
        // ignored too, so the very same first instance is still kept.
        GameDataCache.setGameSdkInfo(games(false, "g2"));
        GameDataCache.setGameSdkInfo(games(true));
        assertSame(local, GameDataCache.getGameSdkInfo());
        // A non-empty remote list does replace the local one: g3 is found, and g1, which was only
        // in the local list, is gone.
        GameDataCache.setGameSdkInfo(games(true, "g2", "g3"));
        assertEquals("g3", GameDataCache.findGameById("g3").getGameId());
        assertNull(GameDataCache.findGameById("g1"));

        // nothing kept: the device's list (empty) is kept, and only the server's replaces it
        assertTrue(GameDataCache.getQuitRecommendList().isEmpty());
        CmQuitRecommendInfo later = new CmQuitRecommendInfo();
        later.setQuitGameList(Collections.singletonList(new CmQuitRecommendInfo.QuitRecommendItemBean()));
        GameDataCache.setQuitRecommendInfo(later);
        // Still empty, because the single-item list was not yet marked as remote.
        assertTrue(GameDataCache.getQuitRecommendList().isEmpty());
        later.setFromRemote(true);
        GameDataCache.setQuitRecommendInfo(later);
        assertEquals(1, GameDataCache.getQuitRecommendList().size());
    }

    /**
     * Builds a bean with the given origin flag and one GameInfo per id, in order; with no ids the
     * list is empty but not null.
     */
    private static CmGameSdkInfo games(boolean fromRemote, String... ids) {
        CmGameSdkInfo info = new CmGameSdkInfo();
        info.setFromRemote(fromRemote);
        info.setGameList(new ArrayList<>());
        for (String id : ids) {
            GameInfo game = new GameInfo();
            game.setGameId(id);
            info.getGameList().add(game);
        }
        return info;
    }
}
