/*
 * Unit checks for small standalone helpers: Vector3 maths, LowPassFilter smoothing, TwoLongHeader
 * reading from a FileChannel, GraphEdge equality, scan result ordering and binary search, image
 * cache key helpers, and PauseOnScrollListener. Each test builds its own inputs and shares no
 * state with the others.
 */
package unnamed;

import static android.widget.AbsListView.OnScrollListener.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.net.wifi.ScanResult;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    private static Vector3 vector(double x, double y, double z) {
        Vector3 v = new Vector3();
        v.set(x, y, z);
        return v;
    }

    @Test
    public void vectorMaths() {
        Vector3 out = new Vector3();
        // x cross y is z, printed as { 0.0, 0.0, 1.0 }.
        Vector3.cross(vector(1, 0, 0), vector(0, 1, 0), out);
        assertEquals("{ 0.0, 0.0, 1.0 }", out.toString());
        Vector3 n = vector(5, 1, 1);
        // The result must be at right angles to n, with a dot product of 0, and of unit length.
        Vector3.perpendicular(n, out);
        assertEquals(0, Vector3.dot(n, out), 1e-12);
        assertEquals(1, out.length(), 1e-12);
    }

    @Test
    public void lowPassFilterSmoothsASeries() {
        // RC is 1 s
        LowPassFilter filter = new LowPassFilter(1 / (2 * Math.PI));
        filter.add(vector(2, 0, -2), 0);
        filter.add(vector(4, 8, 0), 1_000_000_000L);
        assertEquals("{ 3.0, 4.0, -1.0 }", filter.getFiltered().toString());
        // { 3.0, 4.0, -1.0 } is the mean of the first two samples. { 6.0, 1.0, 2.0 } is a quarter
        // of that plus three quarters of (7, 0, 3), so the scale of 3 gives the new sample more
        // weight.
        filter.addScaled(vector(7, 0, 3), 2_000_000_000L, 3);
        assertEquals("{ 6.0, 1.0, 2.0 }", filter.getFiltered().toString());
    }

    @Test
    public void twoLongHeaderReadsItsEntryInTheFilesByteOrder() throws Exception {
        File file = File.createTempFile("elst", ".bin");
        // 36 bytes: an int 7, then the four longs 1, 2, 3000 and -4, written big-endian, which is
        // ByteBuffer's default order.
        Files.write(file.toPath(), ByteBuffer.allocate(36).putInt(7).putLong(1).putLong(2).putLong(3000).putLong(-4).array());
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            ByteReader reader = new ByteReader(channel);
            MediaContainer.HeaderInfo info = new MediaContainer.HeaderInfo();
            info.bigEndian = true;
            // Offset 4 skips the int; each entry spans two longs, 16 bytes, so entry 1 reads 3000
            // and -4.
            TwoLongHeader entry = new TwoLongHeader(reader, info, 4, 1);
            assertEquals(3000, entry.start);
            assertEquals(-4, entry.end);
            info.bigEndian = false;
            // Reading as little-endian turns the first long, written big-endian as 1, into its
            // bytes reversed.
            assertEquals(Long.reverseBytes(1), new TwoLongHeader(reader, info, 4, 0).start);
            // Entry 2 would start at byte 36, the end of the file, so the read runs out.
            assertThrows(EOFException.class, () -> new TwoLongHeader(reader, info, 4, 2));
        }
    }

    @Test
    public void graphEdgesEqualBySourceTargetAndLabel() {
        GraphVertex a = new GraphVertex();
        GraphLabel label = new GraphLabel("next");
        GraphEdge edge = new GraphEdge(a, new GraphVertex(), label, true);
        GraphEdge undirected = new GraphEdge(a, edge.getTarget(), label, false);
        // The directed flag takes no part in equality; source, target and label do.
        assertEquals(edge, undirected);
        // A null label makes the edge differ from the same edge with a label.
        assertNotEquals(edge, new GraphEdge(a, edge.getTarget(), null, true));
        // toString ends with the label just inside the closing bracket.
        assertTrue(edge.toString().endsWith(" : next ]"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scanResultsSortStrongestFirstAndArraysSearch() {
        List<ScanResult> results = new ArrayList<>();
        for (int level : new int[] {-70, -40}) {
            results.add(new ScanResult());
            results.get(results.size() - 1).level = level;
        }
        // The comparator puts the stronger signal, -40 dBm, before -70.
        results.sort(new ScanResultComparator(new WifiScanManager()));
        assertEquals(-40, results.get(0).level);

        int[] sorted = {2, 5, 9, 14, 99};
        // Only the first 4 entries are searched: 9 is found at index 2, and 99 at index 4 lies
        // outside the range, giving ~4, the complement of the insertion point after the searched
        // part.
        assertEquals(2, ArrayUtils.binarySearchInt(sorted, 4, 9));
        assertEquals(~4, ArrayUtils.binarySearchInt(sorted, 4, 99));
    }

    /**
     * A memory LRU cache limited to 1 << 20, adapted to BitmapCache for the test.
     */
    static class LruBitmapCache extends LruMemoryCache implements BitmapCache {
        LruBitmapCache() { super(1 << 20); }
    }

    @Test
    public void keysAreBuiltAndFoundOrRemovedByPrefix() {
        // A key joins the name and the size as name_WIDTHxHEIGHT.
        assertEquals("avatar_120x80", ImageCacheUtils.buildKey("avatar", new ImageSize(120, 80)));
        BitmapCache cache = new LruBitmapCache();
        for (String key : new String[] {"a_1x1", "a_2x2", "ab_1x1", "b_1x1"}) {
            cache.put(key, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        // Only a_1x1 and a_2x2 start with a_; ab_1x1 does not.
        assertEquals(2, ImageCacheUtils.keysWithPrefix("a_", cache).size());
        assertEquals(2, ImageCacheUtils.bitmapsWithPrefix("a_", cache).size());
        // The prefix a, without an underscore, matches a_1x1, a_2x2 and ab_1x1 alike, which leaves
        // only b_1x1.
        ImageCacheUtils.removeByPrefix("a", cache);
        assertEquals(Arrays.asList("b_1x1"), new ArrayList<>(cache.keys()));

        List<String> keys = Arrays.asList("c_1x1", "a_b_9x9", "b_5x5");
        // Sorted by the comparator, the keys come out in prefix order, with a_b_9x9 first.
        keys.sort(ImageCacheUtils.keyPrefixComparator());
        assertEquals(Arrays.asList("a_b_9x9", "b_5x5", "c_1x1"), keys);
    }

    @Test
    public void pauseOnScrollPausesAndResumesTheLoader() {
        StringBuilder calls = new StringBuilder();
        ImageLoader loader = new ImageLoader() {
            @Override public void pause() { calls.append('P'); }
            @Override public void resume() { calls.append('R'); }
        };
        // The first flag makes touch scrolling pause, the second makes a fling pause, and going
        // idle resumes: this listener gives P, nothing, then R.
        PauseOnScrollListener listener = new PauseOnScrollListener(loader, true, false);
        for (int state : new int[] {SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING, SCROLL_STATE_IDLE}) {
            listener.onScrollStateChanged(null, state);
        }
        new PauseOnScrollListener(loader, false, true).onScrollStateChanged(null, SCROLL_STATE_FLING);
        // The second listener adds P for its fling, giving PRP.
        assertEquals("PRP", calls.toString());
    }
}
