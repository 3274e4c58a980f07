/*
 * Runs BaoQuGameRepository against the shared backend as one ordered sequence. A single callback
 * records every success response or failure message in answers, so each step waits on the size of
 * that list. The same repository from getInstance is used throughout. The kept response, the post
 * body and the stored flag all build on earlier steps, so the steps cannot be reordered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class BaoQuGameRepositoryTest {

    private static BackendServer server;

    private final List<Object> answers = new ArrayList<>();
    private final BidResponseCallback<BaoQuGameResponse> callback = new BidResponseCallback<BaoQuGameResponse>() {
        public void onSuccess(BaoQuGameResponse data) {
            answers.add(data);
        }

        public void onFail(String msg) {
            answers.add(msg);
        }
    };

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    /** The path parts, the preferences' file and keys are hidden (empty): each request reaches the server's root. */
    @Test
    public void responsesAreKeptPostsCarryTheAdCodeAndFlagsShareOneKey() throws Exception {
        BaoQuGameRepository repository = BaoQuGameRepository.getInstance();
        repository.fetchGameInfo(callback);
        MainLooper.runUntil(() -> answers.size() == 1);
        // fetchGameInfo keeps the very object it passed to onSuccess as the repository's response.
        assertSame(answers.get(0), repository.getGameResponse());

        // the kept response first, then the refreshed one
        repository.loadGameResponse(callback);
        // loadGameResponse answers twice, so the size goes from 1 to 3. The refreshed answer then
        // replaces the kept one in getGameResponse.
        MainLooper.runUntil(() -> answers.size() == 3);
        assertSame(answers.get(0), answers.get(1));
        assertSame(answers.get(2), repository.getGameResponse());

        // the JSON keys of the user id and the ad code are both hidden (empty): the ad code is the one kept
        repository.postGameData("user-1", "ad-7", callback);
        MainLooper.runUntil(() -> answers.size() == 4);
        // With both keys equal, the later put replaces the earlier value, so the JSON body carries
        // a single entry holding the ad code.
        assertEquals("{\"\":\"ad-7\"}", server.lastCall("").body);

        // the displayed flag and the token are one entry
        repository.markGameDisplayed();
        assertTrue(repository.isGameDisplayed());
        repository.saveToken("token-1");
        assertEquals("token-1", repository.getSavedValue());
        // saveToken has written a String under the same entry, so reading it back as the displayed
        // flag fails with ClassCastException.
        assertThrows(ClassCastException.class, repository::isGameDisplayed);
    }
}
