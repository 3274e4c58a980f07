/*
 * Drives ApiRequester against the shared local backend. One test asks for remote properties and
 * waits on the main looper for the success callback. The other starts the daily upload and checks
 * that the server's root path saw no new call. Root-path calls are compared by their last call,
 * since other tests post there too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Test
    public void remotePropertiesComeFromTheServer() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        ApiRequester.getInstance(RuntimeEnvironment.getApplication()).request(new IResponse<JSONObject>() {
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onSuccess(JSONObject data) {
                got.add(data);
            }
        });
        // onFailure records nothing, so a failed request leaves got empty and the get(0) below
        // fails the test.
        MainLooper.runUntil(() -> !got.isEmpty());

        assertEquals("new", got.get(0).getString("user_group"));
        // The request went out as a POST to the server's root path, read from the last call
        // recorded there.
        assertEquals("POST", server.lastCall("").method);
    }

    @Test
    public void dailyUploadSendsNothingWithoutTheProductProvider() throws Exception {
        Object lastRootCall = server.lastCall("");

        ApiRequester.getInstance(RuntimeEnvironment.getApplication()).uploadInfo();
        // The condition never holds, so the looper runs until runUntil stops on its own, giving
        // the upload every chance to post.
        MainLooper.runUntil(() -> false);

        // Equality with the last call seen before the upload shows no new call reached the root
        // path.
        assertEquals(lastRootCall, server.lastCall(""));
    }
}
