/*
 * Drives the SensorsStatistics helpers through the real Sensors Analytics SDK into the shared
 * BackendServer, and reads what arrived with SensorsArea.events. init cannot find its server URL,
 * so the second test starts the SDK itself against the server's sa path and then calls each
 * helper. Only two events are expected to reach the server: step_done and opened. The default
 * uncaught-exception handler captured at construction is put back after each test.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.MainLooper;
import backend.SensorsArea;

@RunWith(RobolectricTestRunner.class)
public class SensorsStatisticsTest {

    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    /** The SDK makes itself the handler of uncaught exceptions, which ends the process. */
    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /** The server URL comes from the analytics settings provider, whose ARouter path is hidden (empty): none found. */
    @Test
    public void analyticsStartFindsNoServerUrlBehindTheHiddenProviderPath() {
        // The missing URL surfaces as a NullPointerException thrown from init itself.
        assertThrows(NullPointerException.class,
                () -> SensorsStatistics.init(RuntimeEnvironment.getApplication(), true, false));
    }

    @Test
    public void helpersTrackThroughTheSdkToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that the SDK's network-state check can pass and the flush can upload.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        BackendServer server = BackendServer.shared();
        // what init would do with the provider's URL, which the hidden path does not find
        SensorsDataAPI.sharedInstance(app, new SAConfigOptions(server.url() + "sa"));

        // Expected as event 0, carrying its steps property of 12.
        SensorsStatistics.track("step_done", new org.json.JSONObject().put("steps", 12));
        // the event names and the property key of these are hidden (empty): nothing is tracked or registered
        SensorsStatistics.trackSimpleEvent("event", "shop");
        SensorsStatistics.trackWithSdkVersion("event", "shop");
        SensorsStatistics.registerFlagProperty(true);
        SensorsStatistics.track("", null);
        // A null property object is accepted, and the event still arrives as the second one.
        SensorsStatistics.track("opened", null);
        // the distinct id is the device id, which needs the product provider that its hidden path does not find
        assertThrows(NullPointerException.class, () -> SensorsStatistics.enableCollection(app));
        // flush sends the queued events now instead of waiting for the SDK's own schedule.
        SensorsDataAPI.sharedInstance().flush();
        // The wait stops at two or more, so the exact count below still catches any extra event
        // that came in the same upload.
        MainLooper.runUntil(() -> SensorsArea.events(server).size() >= 2);

        List<JSONObject> events = SensorsArea.events(server);
        assertEquals(2, events.size());
        assertEquals("step_done", events.get(0).getString("event"));
        assertEquals(12, events.get(0).getJSONObject("properties").getIntValue("steps"));
        assertEquals("opened", events.get(1).getString("event"));
        // Confirms that registerFlagProperty added no property to events tracked after it.
        assertFalse(events.get(1).getJSONObject("properties").containsKey(""));
    }
}
