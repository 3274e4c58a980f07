package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.ZhikeAdData;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.DownloadArea;

@RunWith(RobolectricTestRunner.class)
public class ZhikeDownloadManagerTest {

    private static BackendServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ZhikeDownloadManager manager;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        DownloadServiceHost.start();
        Field instance = ZhikeDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = ZhikeDownloadManager.getInstance(app);
        ZhikeDownloadUtils.getDownloader(app).addListener(new ZhikeDownloadListener() {
            public void onProgress(String url, int progress, long totalBytes) {
                events.add("progress");
            }

            public void onCompleted(String url) {
                events.add("completed " + url);
            }

            public void onPaused(String url) {
                events.add("paused " + url);
            }

            public void onCanceled(String url) {
                events.add("canceled " + url);
            }

            public void onFailed(String url) {
                events.add("failed " + url);
            }
        });
    }

    /** The broadcast of the notification's pause button: its action and extra key are hidden (empty here). */
    private void pressPauseButton(String url) {
        app.sendBroadcast(new Intent("").addCategory(app.getPackageName()).putExtra("", url));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsInstallsAndLaunchesTheApk() throws Exception {
        String url = DownloadArea.fileUrl("game.apk");
        manager.handleDownloadRequest(url, null, "com.example.game", true);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        DownloadServiceHost.runUntil(() -> events.contains("completed " + url));
        byte[] apk = Files.readAllBytes(new File(ZhikeDownloadUtils.getFilePath(url)).toPath());
        assertTrue(Arrays.equals(DownloadArea.content(262144), apk));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.quavafen.stepaward.fileprovider", install.getData().getAuthority());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(installed);
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        manager.handleDownloadRequest(url, null, "com.example.game", true);
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theNotificationsButtonPausesAndResumes() throws Exception {
        String url = DownloadArea.fileUrl("game.apk") + "?pause";
        manager.handleDownloadRequest(url, null, "com.example.paused", true);
        DownloadServiceHost.runUntil(() -> events.contains("progress"));
        pressPauseButton(url);
        DownloadServiceHost.runUntil(() -> events.contains("paused " + url));
        assertEquals(-2, ZhikeDownloadUtils.getDownloadStatus(url));
        assertTrue(ZhikeDownloadUtils.getProgress(url) < 100);
        pressPauseButton(url);
        DownloadServiceHost.runUntil(() -> events.contains("completed " + url));
        assertTrue(ZhikeDownloadUtils.isApkDownloaded(url));
    }

    private static ZhikeAdData ad(long id, String packageName, String file) {
        ZhikeAdData ad = new ZhikeAdData();
        ad.setAdId(id);
        ad.setPackageName(packageName);
        ad.setDownloadUrl(DownloadArea.fileUrl(file));
        return ad;
    }

    @Test
    public void aBatchGoesOnPastAFailedDownload() throws Exception {
        int reports = server.calls().size();
        manager.downloadBatch(Arrays.asList(ad(1, "com.example.missing", "missing.apk"),
                ad(2, "com.example.other", "other.apk")), 5);
        String other = DownloadArea.fileUrl("other.apk");
        DownloadServiceHost.runUntil(() -> ZhikeDownloadUtils.isApkDownloaded(other) && server.calls().size() >= reports + 3);
        assertEquals(reports + 3, server.calls().size());
        assertEquals("com.example.other", server.lastCall("zhike-ad-service/api/ad/event").params().getString(""));
        assertTrue(ShadowLog.getLogsForTag("SceneAdSdk").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("com.example.missing")));
    }
}
