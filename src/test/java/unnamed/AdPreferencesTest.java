/*
 * Tests small ad helpers: ints and the last operation time in SharedPreferences, one cached
 * DailyCounter per key, StatisticsCache lookups by content id, and TimerRegistry stage timers. The
 * timers run on the paused main looper's fake clock, so idle() moves their time forward exactly.
 * The stage timer runs 300 ms, pauses for 500 ms and runs 100 ms more, and its last "StageTimer"
 * log line reads "stage took 300 ms".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

import net.settings.DailyCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void intsOpTimeAndOneDailyCounterPerKey() {
        AdPreferences.saveInt(context, "shown", 3);
        assertEquals(3, AdPreferences.getInt(context, "shown", 0));
        AdPreferences.saveOpTime(context);
        // saveOpTime writes a positive at_op long into the "ATAT" prefs.
        assertTrue(context.getSharedPreferences("ATAT", Context.MODE_PRIVATE).getLong("at_op", 0) > 0);

        DailyCounter counter = AdPreferences.getCounter(context, "rewards");
        // The same key returns the same counter object, not a new one.
        assertSame(counter, AdPreferences.getCounter(context, "rewards"));
        counter.increase();
        // The first increase returns 1 and the second 2. A new DailyCounter on the same key reads
        // 2, so the count is stored, not only held in memory.
        assertEquals(2, counter.increase());
        assertEquals(2, new DailyCounter(context, "rewards").get());
    }

    @Test
    public void statisticsBeansAreCachedByContentId() {
        StatisticsAdBean bean = new StatisticsAdBean();
        StatisticsCache.getInstance().putBean("video 1", bean);
        assertSame(bean, StatisticsCache.getInstance().getBean("video 1"));
        // An id that was never stored gives null.
        assertNull(StatisticsCache.getInstance().getBean(""));
    }

    @Test
    public void stageTimersCountFromTheirDelayAndLogTheStageWhenItEnds() {
        String key = "splash=QFQM100";
        TimerRegistry.register(key);
        TimerRegistry.start(key);
        idle(300);
        TimerRegistry.pause(key);
        idle(500);
        TimerRegistry.resume(key);
        idle(100);
        TimerRegistry.stop(key);
        // Starting a name that was never registered does not throw, and the stopped timer's line
        // stays the last StageTimer log.
        TimerRegistry.start("unregistered");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StageTimer");
        assertEquals("stage took 300 ms", logs.get(logs.size() - 1).msg);
    }

    private static void idle(long millis) {
        // Moves the main looper's fake clock forward and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
