/*
 * Checks how ThreadPools' factories name their threads and which byte counts CountingInputStream
 * reports. Thread names swap spaces for underscores and number threads from 1, while the stream
 * reports running totals and moves its count back when reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The download helpers: named thread pools, and CountingInputStream. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @Test
    public void poolsNameTheirThreads() throws Exception {
        ThreadPoolExecutor fixed = ThreadPools.newFixedThreadPool(2, "audio cache");
        ThreadPoolExecutor cached = ThreadPools.newCachedThreadPool("voice");
        // "audio cache" becomes "audio_cache", and the first thread is numbered 1.
        assertEquals("audio_cache-1", fixed.submit(() -> Thread.currentThread().getName()).get());
        assertEquals("voice-1", cached.submit(() -> Thread.currentThread().getName()).get());
        fixed.shutdown();
        cached.shutdown();
    }

    @Test
    public void countingInputStreamReportsTheBytesReadUntilReset() throws Exception {
        List<Long> counts = new ArrayList<>();
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[10]));
        in.setListener(counts::add);
        in.mark(10);
        in.read();
        in.read(new byte[4], 0, 4);
        // reset moves the count back to the mark at 0. After the reports of 1 and 5, the 20-byte
        // read therefore gets the 10 bytes and reports 10, and the read at end of stream adds no
        // report.
        in.reset();
        in.read(new byte[20], 0, 20);
        in.read();
        assertEquals(Arrays.asList(1L, 5L, 10L), counts);
    }
}
