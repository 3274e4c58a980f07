/*
 * Loads named ad positions through AdWorker the way the app does, showing each one once it has
 * loaded, with the shared backend answering for the ad services. Every listener callback appends a
 * word to `events`. `play` returns a copy of that list and clears it when the ad closes, its video
 * ends, or loading fails, so each test compares the exact event order. `showInFinishedActivity`
 * loads without showing, finishes the activity and then shows, to reach the show-error paths.
 * `leaveWhenShown` finishes the activity from onAdShowed. `noticeQueries` picks the win and loss
 * notices out of the recorded server calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.ad.data.result.KsContentPageProxy;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoLIstener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

/** The Kuaishou, Sigmob, iQiyi and Mintegral sources through AdWorker, as the app loads and shows an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdSourcesTest {

    /**
     * The full sequence from an ad watched to the end, up to and including its reward.
     */
    private static final List<String> WATCHED = Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed");

    private static BackendServer server;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Passed as the banner container. Once it is the content view, splash ads are added to it as a
     * child.
     */
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();
    /** The user leaves the ad's activity as soon as the ad shows. */
    private boolean leaveWhenShown;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Test
    public void kuaishouVideoInterstitialAndSplashShow() throws Exception {
        assertEquals(WATCHED, play("ksFullScreenVideo"));
        assertEquals(Arrays.asList("loaded", "showed", "closed"), play("ksInterstitial"));
        activity.setContentView(container);
        assertEquals(Arrays.asList("loaded", "showed", "closed"), play("ksSplash"));
        // The splash view was added as the container's only child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void kuaishouSplashShowErrorIsTold() throws Exception {
        activity.setContentView(container);
        showInFinishedActivity("ksSplash");
        // Loading succeeds, but showing into the finished activity gives showFailed.
        assertEquals(Arrays.asList("loaded", "showFailed"), events);
    }

    @Test
    public void kuaishouContentPageGoesToItsListener() throws Exception {
        Object[] page = new Object[1];
        // A content position is not shown; its result goes to the listener's onContentLoaded.
        new AdWorker(activity, new SceneAdRequest("ksContent"), new AdWorkerParams(),
                new SimpleKuaiShouShortVideoLIstener() {
                    @Override
                    public void onContentLoaded(Object contentPage) {
                        page[0] = contentPage;
                    }
                }).load();
        MainLooper.runUntil(() -> page[0] != null);
        // The delivered content page is a KsContentPageProxy.
        assertTrue(page[0] instanceof KsContentPageProxy);
    }

    @Test
    public void kuaishouLoadErrorFailsAndPlayErrorShowsNothing() throws Exception {
        // The failure text is the error code followed by its message with no separator: 40003,
        // then "no position 0".
        assertEquals(Arrays.asList("failed: 40003no position 0"), play("ksFail"));
        showInFinishedActivity("ksFullScreenVideo");
        // Here a show into a finished activity adds nothing after "loaded", while the other
        // sources tested report showFailed.
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void sigmobRewardVideoAndInterstitialShow() throws Exception {
        assertEquals(WATCHED, play("sigmobRewardVideo"));
        assertEquals(WATCHED, play("sigmobInterstitial"));
    }

    @Test
    public void sigmobRewardVideoLeftBeforeItsEndRewardsNothing() throws Exception {
        leaveWhenShown = true;
        // Finishing the activity from onAdShowed closes the ad with no videoFinish and no
        // rewardFinish.
        assertEquals(Arrays.asList("loaded", "showed", "closed"), play("sigmobRewardVideo"));
    }

    @Test
    public void sigmobLoadErrorFailsAndPlayErrorIsTold() throws Exception {
        assertEquals(Arrays.asList("failed: 600100no placement retired"), play("sigmobFail"));
        showInFinishedActivity("sigmobRewardVideo");
        assertEquals(Arrays.asList("loaded", "showFailed"), events);
    }

    @Test
    public void iqiyiSplashGoesIntoTheContainerAndTheSdkHasTheDeviceIds() throws Exception {
        activity.setContentView(container);
        // This splash stops at videoFinish without "closed", which is one of the end events `play`
        // waits for.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish"), play("iqiyiSplash"));
        assertEquals(1, container.getChildCount());

        // getDevAndroidId gives back the ANDROID_ID put into Settings here, while
        // isCanUsePhoneAndroidId stays false.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        QyCustomMade ids = QySdk.getCustomMade();
        assertFalse(ids.isCanUsePhoneAndroidId());
        assertEquals("a1b2c3", ids.getDevAndroidId());
    }

    @Test
    public void iqiyiLoadErrorFailsWithItsCode() throws Exception {
        assertEquals(Arrays.asList("failed: 4"), play("iqiyiFail"));
    }

    @Test
    public void mintegralBidWinsOverTheGroupAndSendsTheNotices() throws Exception {
        // Clearing the shared call list lets lastCall and noticeQueries see only this test's
        // requests.
        server.calls().clear();
        AdWorker worker = load("mobvistaRewardVideo", true);
        MainLooper.runUntil(() -> events.contains("closed"));
        assertEquals(WATCHED, events);
        // The winning bid's eCPM of 5.0 becomes the shown ad's eCPM.
        assertEquals(5.0, worker.getAdInfo().getEcpm(), 0);
        assertTrue(server.lastCall("scenead_core_service/api/ad/mobvistaBid").body.contains("\"appId\":\"400000\""));
        // The notices are recorded after the ad closes, so this waits until both are there.
        MainLooper.runUntil(() -> noticeQueries().size() == 2);
        // The losing unit gets a loss notice at 3.0, and the winning unit 400000001 a win notice
        // at 5.0.
        assertTrue(noticeQueries().contains("unitId=expiredUnit&price=3.0&result=loss"));
        assertTrue(noticeQueries().contains("unitId=400000001&price=5.0&result=win"));
    }

    @Test
    public void mintegralWithoutBidFailsAndShowErrorIsTold() throws Exception {
        // Without a bid, loading fails with a message naming the unit id.
        assertEquals(Arrays.asList("failed: no bid for 400000002"), play("mobvistaNoBid"));
        showInFinishedActivity("mobvistaRewardVideo");
        assertEquals(Arrays.asList("loaded", "showFailed"), events);
    }

    /** Loads the position's ad, shows it as soon as it has loaded, and answers the listener's events. */
    private List<String> play(String position) throws Exception {
        load(position, true);
        // Stops at the first end event, so any events the ad sends after it are not in the
        // returned list.
        MainLooper.runUntil(() -> events.contains("closed") || events.contains("videoFinish")
                || events.stream().anyMatch(event -> event.startsWith("failed")));
        // Copies before clearing, so the returned list keeps the events.
        List<String> heard = new ArrayList<>(events);
        events.clear();
        return heard;
    }

    private void showInFinishedActivity(String position) throws Exception {
        AdWorker worker = load(position, false);
        MainLooper.runUntil(() -> events.contains("loaded"));
        // Finished after the load but before the show, so show meets a finished activity.
        activity.finish();
        worker.show(activity);
        MainLooper.runUntil(() -> true);
    }

    private List<String> noticeQueries() {
        List<String> queries = new ArrayList<>();
        // Iterates over a copy, so calls recorded during the loop cannot disturb it.
        for (BackendServer.Call call : new ArrayList<>(server.calls())) {
            if (call.path.equals("scenead_core_service/api/ad/notice")) {
                queries.add(call.query);
            }
        }
        return queries;
    }

    private AdWorker load(String position, boolean show) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // A one-element array lets the listener reach the worker, which is not yet assigned when
        // the anonymous listener is created.
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleKuaiShouShortVideoLIstener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                if (show) {
                    // Showing from onAdLoaded shows the ad as soon as it has loaded, but only when
                    // `show` is true.
                    worker[0].show(activity);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed: " + msg);
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
                if (leaveWhenShown) {
                    activity.finish();
                }
            }

            @Override
            public void onAdShowFailed() {
                events.add("showFailed");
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
        worker[0].load();
        return worker[0];
    }
}
