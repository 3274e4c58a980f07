/*
 * Tests AdConfigStore's MMKV-backed storage by saving each kind of ad config and show count and
 * reading it back, in one case through AdConfigManager. A stored value that does not parse makes
 * the getter return null and sends the raw text to the statistics track path. Source ids are read
 * from a plain JSON list, but encrypted text the store cannot decrypt leaves none. JsonConfigStore
 * and AdConfigStore share one key, so a plain string write makes the JSON load fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;
import com.obraren.tool.utils.ThreadUtils;
import com.xmbranch.app.ResourceStrings;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdConfigStoreTest {

    /** AdConfigStore's MMKV ids and keys (hidden strings). */
    private static final String HIDDEN = ResourceStrings.getString("");

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Test
    public void configsAndShowCountsAreKeptInMmkv() throws Exception {
        GlobalConfigBean global = new GlobalConfigBean();
        global.configs = Collections.singletonMap("title", "Walk");
        AdConfigStore.saveGlobalConfig(global);
        assertEquals("Walk", AdConfigStore.getGlobalConfig().configs.get("title"));

        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId("banner");
        // Position configs are keyed by id; an id never saved reads back as null.
        AdConfigStore.savePositionConfig("banner", position);
        assertEquals("banner", AdConfigStore.getPositionConfig("banner").getAdPositionId());
        assertNull(AdConfigStore.getPositionConfig("none"));

        AdConfigBean adConfig = new AdConfigBean();
        adConfig.groupConfig = "group 2";
        AdConfigStore.saveAdConfig(adConfig);
        // The saved groupConfig is read back through AdConfigManager, so saveAdConfig is what
        // feeds that manager.
        assertEquals("group 2", AdConfigManager.getInstance().getGroupConfig());

        AdConfigStore.TodayShowCount shows = AdConfigStore.getTodayShowCount();
        shows.todaySourcesShowCountMap.put("CSJ", 3);
        // Queues a no-op on ThreadUtils' work thread and waits for it before reading the count
        // back, so work queued there earlier has had its turn.
        AdConfigStore.saveTodayShowCount(shows);
        CountDownLatch saved = new CountDownLatch(1);
        ThreadUtils.runInWorkThread(saved::countDown);
        saved.await();
        assertEquals(3, (int) AdConfigStore.getTodayShowCount().todaySourcesShowCountMap.get("CSJ"));
    }

    @Test
    public void corruptConfigIsReportedAsAParseError() throws Exception {
        // Writes text that is not valid JSON under the store's key.
        MmkvUtils.getMmkv(HIDDEN).encode(HIDDEN, "{broken");
        assertNull(AdConfigStore.getGlobalConfig());
        String track = "scenead_core_service/api/statistics/track";
        // The report arrives asynchronously, so this waits for a track call whose body contains
        // the broken text.
        MainLooper.runUntil(() -> server.lastCall(track) != null && server.lastCall(track).body.contains("{broken"));
        assertTrue(server.lastCall(track).body.contains("{broken"));
    }

    @Test
    public void sourceIdsAreKeptOnlyWhenTheyDecrypt() throws Exception {
        String ids = "[{\"platform\":\"csj\"},{\"platform\":\"sigmob\"}]";
        // Round-trips with a new key pair to show that decryptByPrivate takes Base64 PKCS#1
        // ciphertext and a Base64 PKCS#8 private key.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        String text = Base64.encodeToString(cipher.doFinal(ids.getBytes()), Base64.DEFAULT);
        assertEquals(ids, RSAUtils.decryptByPrivate(text,
                Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT)));

        // the app's private key is a hidden string: nothing decrypts, so no source ids are kept
        MmkvUtils.getMmkv(HIDDEN).encode(HIDDEN, ids);
        // The stored JSON list is read into a map keyed by upper-case platform, so "sigmob" is
        // found under "SIGMOB".
        assertEquals("sigmob", AdConfigStore.getSourceIdConfigs().get("SIGMOB").platform);
        AdConfigStore.saveSourceIds(text);
        assertTrue(AdConfigStore.getSourceIdConfigs().isEmpty());
    }

    @Test
    public void singleValuesAndJsonValuesShareTheirHiddenKey() throws Exception {
        JsonConfigStore json = new JsonConfigStore();
        // An empty store loads as a JSON object of length 0, not null.
        assertEquals(0, json.load().length());
        json.save(new JSONObject().put("steps", 10));
        assertEquals(10, json.load().getInt("steps"));

        AdConfigStore values = new AdConfigStore();
        values.saveValue("plain");
        assertEquals("plain", values.getValue());
        // After the plain string write, load returns null, because the shared key now holds text
        // that is not a JSON object.
        assertNull(json.load());
    }
}
