/*
 * Checks that NotificationFetcher passes the backend's answer on through BidResponseCallback: a
 * NotificationBean on success, and the server's message on failure. All tests share one
 * BackendServer, so a test that replaces a handler must restore the usual ones afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.base.net.BidResponseCallback;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackgroundArea;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationFetcherTest {

    private static BackendServer server;

    private final List<Object> answers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // The shared server is kept so that tests can read its calls and swap its handlers.
        server = BackendServer.shared();
    }

    @Test
    public void fetchHandsOnTheServersNotificationSettings() throws Exception {
        fetch();

        assertTrue(answers.get(0) instanceof NotificationBean);
        // The fetch is a GET on the notification path.
        assertEquals("GET", server.lastCall(BackgroundArea.NOTIFICATION_PATH).method);
    }

    @Test
    public void failedFetchHandsOnTheMessage() throws Exception {
        // Replaces the path's handler with one that always fails with code 3 and a message.
        server.on(BackgroundArea.NOTIFICATION_PATH, call -> {
            throw new BackendServer.Failure(3, "no settings");
        });
        try {
            fetch();
        } finally {
            // Registers the usual handlers again even if the fetch throws, so later tests get the
            // normal answers.
            new BackgroundArea().register(server);
        }

        assertEquals("no settings", answers.get(0));
    }

    private void fetch() throws InterruptedException {
        NotificationFetcher.getInstance(RuntimeEnvironment.getApplication())
                .fetch(new BidResponseCallback<NotificationBean>() {
                    @Override
                    public void onSuccess(NotificationBean data) {
                        answers.add(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        answers.add(msg);
                    }
                });
        // The callbacks arrive through the main looper, so it runs until one of them has answered.
        MainLooper.runUntil(() -> !answers.isEmpty());
    }
}
