/*
 * Checks that the three rain requests of RedPacketRainApi go out to the shared BackendServer and
 * that each one gets an answer back. Every success or failure is collected into one list, and
 * MainLooper.runUntil polls until the list reaches the expected size before the next request is
 * made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class RedPacketRainApiTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    /** The three paths and the index key are hidden (empty): each request reaches the server's root. */
    @Test
    @SuppressWarnings("unchecked")
    public void rainRequestsReachTheServersRoot() throws Exception {
        List<Object> answers = new ArrayList<>();
        // Both callbacks add to the same list, so a failure message (a String) would fail the
        // instanceof check below; the test therefore also asserts that no request failed.
        IResponse response = new IResponse() {
            public void onFailure(String code, String msg) {
                answers.add(msg);
            }

            public void onSuccess(Object data) {
                answers.add(data);
            }
        };
        RedPacketRainApi.requestRainInfo(response);
        RedPacketRainApi.requestDouble(response);
        // The test waits for the first two answers before sending the award request, so the award
        // is the last call recorded at the root when it is checked.
        MainLooper.runUntil(() -> answers.size() == 2);
        RedPacketRainApi.requestAward(3, response);
        MainLooper.runUntil(() -> answers.size() == 3);

        // the root answers each of them (what it answers depends on the method, not on the rain)
        for (Object answer : answers) {
            assertTrue(answer instanceof JSONObject);
        }
        // The award's count of 3 appears in the body of the latest root call.
        assertEquals("{\"\":3}", server.lastCall("").body);
    }
}
