/*
 * Checks the keep-alive pieces under Robolectric: the periodic job scheduled at app start, the ten
 * seconds of quiet that ConnectivityHost waits before its handler sees a network change, the msg
 * table of MessageDbHelper, and HexUtil's decoding. Each test stands alone; the connectivity test
 * steps the main looper's clock by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.volley.RegisterJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartSchedulesTheKeepAliveJobEveryQuarterHour() {
        // Robolectric creates the application before the test runs, so its start has already
        // scheduled job 801.
        JobInfo job = JobSchedulerHelper.getJobScheduler(app).getPendingJob(801);

        assertEquals(RegisterJobService.class.getName(), job.getService().getClassName());
        // 15 * 60 * 1000 ms is fifteen minutes.
        assertEquals(15 * 60 * 1000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
    }

    @Test
    public void connectivityChangesReachTheHandlerOnceTheNetworkIsQuietForTenSeconds() {
        ConnectivityHost host = ConnectivityHost.start(app);
        change();
        idleFor(5);
        // A second change 5 s after the first restarts the wait. Nine seconds later, 14 s after
        // the first change, message 1 is still pending; it is handled only 10 s after the last
        // change.
        change();
        idleFor(9);
        assertTrue(host.handler.hasMessages(1));

        idleFor(1);
        // Handling the message writes a log line under the ConnectivityHost tag.
        assertFalse(host.handler.hasMessages(1));
        assertFalse(ShadowLog.getLogsForTag("ConnectivityHost").isEmpty());
    }

    @Test
    public void messageTableKeepsItsRows() {
        SQLiteDatabase db = new MessageDbHelper(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("workId", "w1");
        row.put("expireTime", 42L);
        // insertOrThrow fails the test if the table or its columns are missing.
        db.insertOrThrow("msg", null, row);

        try (Cursor cursor = db.query("msg", new String[]{"expireTime"}, "workId = ?", new String[]{"w1"},
                null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(42L, cursor.getLong(0));
        }
    }

    @Test
    public void hexDecodesToTextAndEmptyToNull() {
        // Each pair of hex digits gives one character, so ten digits give five; an empty input
        // gives null, not an empty string.
        assertEquals("Hello", HexUtil.decodeHex("48656c6c6f"));
        assertNull(HexUtil.decodeHex(""));
    }

    private void change() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver work already posted, at the current looper time, without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
