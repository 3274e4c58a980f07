/*
 * Robolectric tests of AdWorker against a BackendServer that is fetched once and shared by the
 * whole class, with one ad position named per scenario. Every test goes through showOnLoad, which
 * builds a worker that writes each listener callback into events and shows the ad from its load
 * callback. The test then waits with MainLooper.runUntil until the callback it expects arrives.
 * The asserts compare the event sequence, the banner container's children, or the body and query
 * of the calls the server recorded.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private static BackendServer server;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test, so all tests read their recorded calls from this one server.
        server = BackendServer.shared();
    }

    @Test
    public void appStartInitialisesTheSdk() {
        // The SDK is already set up when a test starts, with the Robolectric application and this
        // product id, so no test initialises it.
        assertEquals(RuntimeEnvironment.getApplication(), SceneAdSdk.getApplication());
        assertEquals("18503", SceneAdSdk.getPrdid());
    }

    @Test
    public void expressBannersGoIntoTheBannerContainerAndLeaveOnDestroy() throws Exception {
        // The container becomes the activity's content, so views added to it are laid out in the
        // activity.
        activity.setContentView(container);
        AdWorker banner = showOnLoad("banner");
        MainLooper.runUntil(() -> events.contains("showed"));
        assertEquals(Arrays.asList("loaded", "showed"), events);
        // The banner's view goes into the container passed as the banner container in params.
        assertEquals(1, container.getChildCount());
        banner.destroy();
        // destroy takes the ad view back out of the container.
        assertEquals(0, container.getChildCount());

        showOnLoad("tallBanner");
        MainLooper.runUntil(() -> container.getChildCount() > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        // The first banner was destroyed, so child 0 is the tall banner: a TextView whose minimum
        // height is 45 dp in pixels, for example 90 at a density of 2.
        assertEquals((int) (45 * density), ((TextView) container.getChildAt(0)).getMinHeight());
    }

    @Test
    public void expressInterstitialShowsAndCloses() throws Exception {
        showOnLoad("interstitial");
        MainLooper.runUntil(() -> events.contains("closed"));
        // The whole list must match, so an extra or out-of-order callback fails the test.
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() throws Exception {
        showOnLoad("fullScreenVideo");
        MainLooper.runUntil(() -> events.contains("closed"));
        // A full-screen video reports load, show, the video's end, the reward and then close, in
        // that order.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), events);
    }

    @Test
    public void failedSourcesGiveWayToTheNext() throws Exception {
        // At this position the failing sources are passed over: the listener hears no failure,
        // loaded comes first and the video plays later.
        showOnLoad("failOver");
        MainLooper.runUntil(() -> events.contains("closed"));
        assertEquals("loaded", events.get(0));
        assertTrue(events.contains("videoFinish"));
    }

    @Test
    public void whenEverySourceFailsTheListenerHearsTheLastFailure() throws Exception {
        showOnLoad("allFail");
        MainLooper.runUntil(() -> !events.isEmpty());
        // Only the last source's failure reaches the listener, its code 404 joined to the message
        // with no separator; the earlier failures add no event.
        assertEquals(Arrays.asList("failed: 404unknown code id withdrawn"), events);
    }

    @Test
    public void aPositionWithoutSourcesOrConfigurationFails() throws Exception {
        showOnLoad("noSource");
        showOnLoad("unconfigured");
        // Both positions load at once and are waited for together; the order of their failures is
        // not fixed, which is why contains is used.
        MainLooper.runUntil(() -> events.size() == 2);
        assertTrue(events.contains("failed: no ad source serves the position noSource"));
        assertTrue(events.contains("failed: no ad position unconfigured"));
    }

    @Test
    public void biddingLoadsWithTheWonTokenAndSendsTheNoticeOnShow() throws Exception {
        AdWorker worker = showOnLoad("bidding");
        MainLooper.runUntil(() -> events.contains("closed"));
        // The worker's ecpm becomes the won price of 12.5.
        assertEquals(12.5, worker.getAdInfo().getEcpm(), 0);
        // The request to the bid path must carry the token string the test expects in its JSON
        // body.
        assertTrue(server.lastCall("scenead_core_service/api/ad/bid").body.contains("\"token\":\"900000126:8\""));
        // The notice may come after the closed callback, so the test waits for it separately; its
        // query reports the position id and the same price.
        MainLooper.runUntil(() -> server.lastCall("scenead_core_service/api/ad/notice") != null);
        assertEquals("positionId=900000126&price=12.5", server.lastCall("scenead_core_service/api/ad/notice").query);
    }

    @Test
    public void noBidFails() throws Exception {
        showOnLoad("noBid");
        MainLooper.runUntil(() -> !events.isEmpty());
        // A no-bid answer fails the load with code 204 joined directly to the message.
        assertEquals(Arrays.asList("failed: 204no bid for 900000226"), events);
    }

    /** An AdWorker as the app makes one: its ad is shown as soon as it has loaded. */
    private AdWorker showOnLoad(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // A one-element array lets the anonymous listener reach the worker, which does not exist
        // yet when the listener is created.
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                // Showing from inside the load callback means show always follows a successful
                // load on the same worker.
                worker[0].show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed: " + msg);
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onVideoFinish() {
                events.add("videoFinish");
            }

            @Override
            public void onRewardFinish() {
                events.add("rewardFinish");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        // load only starts the request; the outcome comes later, which is why the tests wait with
        // MainLooper.runUntil.
        worker[0].load();
        return worker[0];
    }
}
