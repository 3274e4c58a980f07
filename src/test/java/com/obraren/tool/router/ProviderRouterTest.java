/*
 * Checks ProviderRouter's lookup by ARouter path. A registered route yields the provider, and a
 * second call yields the same instance. An unknown route yields null. The typed getters are then
 * checked where their routes find nothing: two return null, and getOsService returns an object
 * that is not OsServiceProvider and is not initialised.
 */
package com.obraren.tool.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obraren.tool.function.OsServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderRouterTest {

    @Test
    public void providerIsFoundByItsRouteAndCached() {
        OsServiceProvider provider = ProviderRouter.getInstance().getProvider("/tooloutside/provider/osService");

        assertNotNull(provider);
        // assertSame shows the second lookup returns the cached instance rather than a new
        // provider.
        assertSame(provider, ProviderRouter.getInstance().getProvider("/tooloutside/provider/osService"));
        // An unknown route gives null rather than throwing.
        assertNull(ProviderRouter.getInstance().getProvider("/tooloutside/provider/none"));
    }

    @Test
    public void hiddenPathsFindNoProviderSoGettersGiveNullOrTheNoOpFallback() {
        ProviderRouter router = ProviderRouter.getInstance();

        assertNull(router.getAppInfoProvider());
        assertNull(router.getStatisticsConfigProvider());
        assertFalse(router.getOsService() instanceof OsServiceProvider);
        assertFalse(router.getOsService().isInitialized());
        // getFallbackProvider still returns an object even though the other getters found nothing.
        assertNotNull(router.getFallbackProvider());
    }
}
