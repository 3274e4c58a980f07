/*
 * Drives ZhikeDownloadManager against the shared backend and the files that DownloadArea serves.
 * DownloadServiceHost runs the download service, and its runUntil waits on progress. Each test
 * resets the manager's singleton by reflection, so getInstance builds a new one for this app. The
 * tests cover a download that ends in an install intent and then in a launch once the package has
 * a launcher activity. They also cover pausing and resuming from the notification button's
 * broadcast, and a batch that reports events and goes on past a failed file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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

import java.lang.reflect.Field;
import java.util.Arrays;

import backend.BackendServer;
import backend.DownloadArea;

@RunWith(RobolectricTestRunner.class)
public class ZhikeDownloadManagerTest {

    /**
     * The backend path the batch posts its event reports to; eventReports counts calls on it.
     */
    private static final String EVENT_PATH = "zhike-ad-service/api/ad/event";

    private final Application app = RuntimeEnvironment.getApplication();
    private ZhikeDownloadManager manager;

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        DownloadServiceHost.start();
        Field instance = ZhikeDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a manager that holds no state from the
        // previous test.
        instance.set(null, null);
        manager = ZhikeDownloadManager.getInstance(app);
    }

    /** The notification button's broadcast: its action and extra key are hidden (empty here). */
    private void pressPauseButton(String url) {
        // The same broadcast serves as both pause and resume: the first press pauses the download
        // and the second resumes it.
        app.sendBroadcast(new Intent("").addCategory(app.getPackageName()).putExtra("", url));
    }

    @Test
    public void downloadsInstallsAndLaunchesTheApk() throws Exception {
        String url = DownloadArea.fileUrl("game.apk");
        manager.handleDownloadRequest(url, null, "com.example.game", true);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        DownloadServiceHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent carries the APK MIME type and a content URI from the app's file
        // provider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.quavafen.stepaward.fileprovider", install.getData().getAuthority());

        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Once the package resolves to a launcher activity, downloadApk starts that activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        manager.downloadApk(url, null, "com.example.game");
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theNotificationsButtonPausesAndResumes() throws Exception {
        String url = DownloadArea.fileUrl("game.apk") + "?pause";
        manager.handleDownloadRequest(url, null, "com.example.paused", true);
        DownloadServiceHost.runUntil(() -> ZhikeDownloadUtils.getProgress(url) > 0);
        pressPauseButton(url);
        DownloadServiceHost.runUntil(() -> ZhikeDownloadUtils.getDownloadStatus(url) == -2);
        // Progress below 100 shows the download stopped before it finished.
        assertTrue(ZhikeDownloadUtils.getDownloadStatus(url) == -2 && ZhikeDownloadUtils.getProgress(url) < 100);
        pressPauseButton(url);
        DownloadServiceHost.runUntil(() -> ZhikeDownloadUtils.isApkDownloaded(url));
        assertTrue(ZhikeDownloadUtils.isApkDownloaded(url));
    }

    private static ZhikeAdData ad(String packageName, String file) {
        ZhikeAdData ad = new ZhikeAdData();
        ad.setPackageName(packageName);
        ad.setDownloadUrl(DownloadArea.fileUrl(file));
        return ad;
    }

    private static int eventReports(BackendServer server) {
        synchronized (server.calls()) {
            return (int) server.calls().stream().filter(call -> call.path.equals(EVENT_PATH)).count();
        }
    }

    @Test
    public void aBatchGoesOnPastAFailedDownload() throws Exception {
        BackendServer server = BackendServer.shared();
        // only the reports count: the app's own start-up requests may reach the backend at any time
        int reports = eventReports(server);
        manager.downloadBatch(Arrays.asList(ad("com.example.missing", "missing.apk"),
                ad("com.example.other", "other.apk")), 5);
        String other = DownloadArea.fileUrl("other.apk");
        // The test waits both for the second file and for three new reports, so the count is not
        // read before the last report arrives.
        DownloadServiceHost.runUntil(() -> ZhikeDownloadUtils.isApkDownloaded(other) && eventReports(server) >= reports + 3);
        assertEquals(reports + 3, eventReports(server));
        // The latest event report's parameters name the package whose download succeeded.
        assertEquals("com.example.other", server.lastCall(EVENT_PATH).params().getString(""));
        // The failed download is logged at ERROR under the SceneAdSdk tag, and the message names
        // the missing package.
        assertTrue(ShadowLog.getLogsForTag("SceneAdSdk").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("com.example.missing")));
    }
}
