/*
 * Checks that application start, as Robolectric runs it for the test application, has already set
 * up the tool module. BucketInitializer holds the application, the config and the version code,
 * the network request queue exists, MMKV can store and read a value, and ARouter resolves the OS
 * service route. Nothing is called first, so every assertion depends on work done while the
 * application was created.
 */
package com.obraren.tool.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.function.OsServiceProvider;
import com.obraren.tool.network.NetworkInitializer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BucketInitializerTest {

    @Test
    public void appStartInitialisesTheToolModule() {
        assertEquals(RuntimeEnvironment.getApplication(), BucketInitializer.getApplication());
        assertEquals("18503", BucketInitializer.getConfig().getAppId());
        assertEquals("", BucketInitializer.getAppKey());
        assertEquals(328, BucketInitializer.getVersionCode());
        assertNotNull(NetworkInitializer.getRequestQueue());
        // Writing and then reading back a value proves that MMKV was initialised during start.
        MMKV.mmkvWithID("start").encode("key", "value");
        assertEquals("value", MMKV.mmkvWithID("start").decodeString("key"));
        // The route resolves to the concrete OsServiceProvider, which confirms that ARouter was
        // initialised with the module's routes.
        assertTrue(ARouter.getInstance().build("/tooloutside/provider/osService").navigation()
                instanceof OsServiceProvider);
    }
}
