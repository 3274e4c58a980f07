/*
 * Robolectric tests of InitConfig and two header providers. The first checks that refused setter
 * values leave the defaults in place and that an interceptor can still be set. The second gives
 * the package a fake signature and a device oaid, then checks what SignatureProvider and
 * OaidProvider write into a JSON header. The third checks that with no oaid nothing is written.
 * The oaid is static state, so it is reset after every test.
 */
package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import com.bytedance.applog.network.Interceptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Without this reset, the oaid set in one test would leak into the no-oaid test.
     */
    @After
    public void noOaid() {
        OaidUtils.setDeviceOaid(null);
    }

    @Test
    public void configKeepsItsDefaultsWhereTheSettersRefuse() {
        // The asserts below show each of these is refused: false for cache mode, an empty db name
        // and 1 for encrypt mode.
        InitConfig config = new InitConfig("18503", "default").setCacheMode(false).setDbName("").setEncryptMode(1);
        Interceptor interceptor = new Interceptor() {
        };

        assertEquals(2, config.getCacheMode());
        assertEquals("bd_tea_agent.db", config.getDbName());
        assertSame(EncryptMode.DEFAULT, config.getEncryptMode());
        // Until one is set, the getter returns the config's own default interceptor; setting one
        // returns the config, so the calls chain.
        assertSame(config.defaultHttpInterceptor, config.getHttpInterceptor());
        assertSame(interceptor, config.setHttpInterceptor(interceptor).getHttpInterceptor());
    }

    @Test
    public void headerProvidersFillTheHeader() throws Exception {
        // Gives the test package one signature of the bytes 1, 2, 3 so that SignatureProvider has
        // something to hash.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        OaidUtils.setDeviceOaid("oaid-1");
        JSONObject header = new JSONObject();

        assertTrue(new SignatureProvider(context).fillHeader(header));
        assertTrue(new OaidProvider(context, new ProviderContext()).fillHeader(header));

        // The expected value comes from the same HashUtils.hash, so the test checks that the raw
        // signature bytes are hashed rather than a fixed output.
        assertEquals(HashUtils.hash(new byte[] {1, 2, 3}), header.getString("sig_hash"));
        // The oaid sits in a nested object under "oaid", with the value under "id".
        assertEquals("oaid-1", header.getJSONObject("oaid").getString("id"));
    }

    @Test
    public void noOaidLeavesTheHeaderAlone() throws Exception {
        JSONObject header = new JSONObject();

        // With no oaid, fillHeader returns false and adds no key at all.
        assertFalse(new OaidProvider(context, new ProviderContext()).fillHeader(header));
        assertEquals(0, header.length());
    }
}
