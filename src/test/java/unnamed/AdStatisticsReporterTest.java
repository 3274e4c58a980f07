/*
 * Checks which ad statistics calls reach the track endpoint of the shared local backend, and which
 * also reach the third-party endpoint. The server keeps every call it has ever received and is
 * shared across tests. So each test first reads the current count for a path, then compares later
 * counts against that starting number. The main looper is run until the expected count appears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ConfigParseErrorBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReporterTest {

    private static final String TRACK = "scenead_core_service/api/statistics/track";
    private static final String THIRD_PARTY = "scenead_core_service/api/statistics/thirdParty";

    private static BackendServer server;

    private final StatisticsAdBean bean = new StatisticsAdBean();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    /**
     * Counts recorded calls whose path matches exactly. It locks on the call list itself while
     * streaming, so a call recorded meanwhile cannot disturb the count.
     */
    private static int count(String path) {
        synchronized (server.calls()) {
            return (int) server.calls().stream().filter(call -> call.path.equals(path)).count();
        }
    }

    @Test
    public void eachReportGoesToTheStatisticsAndTheSdkEventsToThirdParties() throws Exception {
        int tracked = count(TRACK);
        int uploaded = count(THIRD_PARTY);
        AdStatisticsReporter.reportEvent("walked", new JSONObject().put("steps", 5));
        // reportEvent alone must add exactly one track call, and its body keeps the steps
        // parameter.
        MainLooper.runUntil(() -> count(TRACK) == tracked + 1);
        assertTrue(server.lastCall(TRACK).body.contains("\"steps\":5"));

        AdStatisticsReporter.reportAdConfig(bean);
        AdStatisticsReporter.reportAdLoadTime(bean, 200);
        AdStatisticsReporter.reportAdCache(bean, 30);
        AdStatisticsReporter.reportAdShow(bean, 200, "shown");
        AdStatisticsReporter.reportAdShow(bean, 500, "not shown");
        AdStatisticsReporter.reportAdClick(bean);
        AdStatisticsReporter.reportAdBeanJson(new ConfigParseErrorBean());
        // the two third-party event names are hidden, like all event names: all go there
        MainLooper.runUntil(() -> count(TRACK) == tracked + 8 && count(THIRD_PARTY) == uploaded + 7);
        // The total of eight track calls is the one from reportEvent plus the seven reports above,
        // two of them reportAdShow. Each of those seven also posts to the third-party path, hence
        // uploaded + 7 there.
        assertEquals(tracked + 8, count(TRACK));
        assertEquals(uploaded + 7, count(THIRD_PARTY));
    }

    @Test
    public void loadExceptionsOfTheHiddenStrategyTypeAreSkippedWhenListed() throws Exception {
        int tracked = count(TRACK);
        // With code 40021, this call is expected to produce no track call at all.
        AdStatisticsReporter.reportAdLoadException(bean, 40021, "any message: the listed message is hidden");
        // The wait condition is meant to stay false, so this runs the looper until runUntil gives
        // up; the assert then confirms nothing was tracked.
        MainLooper.runUntil(() -> count(TRACK) > tracked);
        assertEquals(tracked, count(TRACK));

        // An unlisted code is reported normally and gives exactly one new track call.
        AdStatisticsReporter.reportAdLoadException(bean, 12345, "unlisted");
        MainLooper.runUntil(() -> count(TRACK) > tracked);
        assertEquals(tracked + 1, count(TRACK));
    }
}
