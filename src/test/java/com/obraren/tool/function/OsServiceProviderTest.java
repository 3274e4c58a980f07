/*
 * Fetches the OS service through its ARouter route and walks through the order of use the test
 * expects. The service starts uninitialised, gets lifecycle callbacks registered and debug
 * enabled, and reports itself initialised only after initSdk has been called with its key, secret
 * and other arguments.
 */
package com.obraren.tool.function;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OsService;

@RunWith(RobolectricTestRunner.class)
public class OsServiceProviderTest {

    @Test
    public void initSdkStartsTheComponent() {
        // This is the same route string that BucketInitializerTest and ProviderRouterTest resolve.
        OsService service = (OsService) ARouter.getInstance().build("/tooloutside/provider/osService").navigation();
        Application app = RuntimeEnvironment.getApplication();
        // The state is checked before any call, so an earlier initialisation would make this test
        // fail.
        assertFalse(service.isInitialized());

        service.registerCallbacks(app);
        service.setDebugEnabled(true);
        service.initSdk(app, "key", "secret", "1", true, "Step Award");

        assertTrue(service.isInitialized());
    }
}
