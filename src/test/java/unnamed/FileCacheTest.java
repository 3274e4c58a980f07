/*
 * Checks with Robolectric that FileCache keeps the value set for A in memory, while reading B
 * fails with a NullPointerException because no product id can be found.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void valueSetIsKeptWhileFileReadsNeedTheProductId() {
        FileCache.setCachedValueA(RuntimeEnvironment.getApplication(), "device-1");
        assertEquals("device-1", FileCache.getCachedValueA());

        try {
            FileCache.getCachedValueB();
            // Reached only if the read returned normally, so a read that succeeds without a
            // product id fails the test.
            throw new AssertionError("read without a product id");
        } catch (NullPointerException expected) {
            // the product id comes from the AppInfoProvider, whose hidden path finds none
        }
    }
}
