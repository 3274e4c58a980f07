/*
 * Tests AdRevenueTracker against the shared backend. `shownAd` builds an AdLoader for a given ad
 * type, code id and eCPM price, and `load` adds it to the day's ARPU, reported as a string through
 * a callback. `queryValue` answers from known eCPMs, matching by code id or else by ad type, and
 * returns null when neither is known; `fetchValue` calls back with a value instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdRevenueTrackerTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    private static AdLoader shownAd(int adType, String codeId, double price) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(codeId);
        // The anonymous subclass's instance initializer sets the eCPM price as soon as the loader
        // is constructed.
        return new AdLoader(RuntimeEnvironment.getApplication(), new AdSource("cWN7"), item, null, null, "banner") {
            {
                setCurADSourceEcpmPrice(price);
            }
        };
    }

    @Test
    public void shownAdsGiveTheDaysArpuWithTheServersEcpmWhereTheyHaveNone() throws Exception {
        AdRevenueTracker tracker = AdRevenueTracker.getInstance();
        List<String> arpu = new ArrayList<>();
        // With a price of 0, the tracker uses the server's eCPM for this code id; the first ARPU
        // reported is "3.550".
        tracker.load(shownAd(20, "900000020", 0), arpu::add);
        MainLooper.runUntil(() -> !arpu.isEmpty());
        assertEquals("3.550", arpu.get(0));

        // Code id 900000026 has its own value of 80. An unknown code gets 12 under type 23 but
        // null under type 1.
        assertEquals(new BigDecimal("80"), tracker.queryValue(26, "cWN7", "900000026"));
        assertEquals(new BigDecimal("12"), tracker.queryValue(23, "cWN7", "unknown"));
        assertNull(tracker.queryValue(1, "cWN7", "unknown"));
        List<BigDecimal> values = new ArrayList<>();
        // For type 1 with an unknown code, fetchValue calls back with zero.
        tracker.fetchValue(1, "cWN7", "unknown", 0, values::add);
        MainLooper.runUntil(() -> !values.isEmpty());
        assertEquals(BigDecimal.ZERO, values.get(0));

        // the date pattern is a hidden string, so no cached day is today: each ad starts the sum again, and the
        // day of the first report is no longer matched, so no further ARPU is reported
        tracker.load(shownAd(20, "900000020", 50), arpu::add);
        assertEquals(new BigDecimal("5.000"), tracker.getArpu());
        assertEquals(1, arpu.size());
    }
}
