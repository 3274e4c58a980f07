/*
 * Starts a download through DownloadHelper's instance for the test application, then waits for the
 * toast that reports the failed enqueue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.DownloadArea;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHiddenServiceNameLeavesNoDownloadManager() throws Exception {
        DownloadHelper.getInstance(app).downloadAsync("game", DownloadArea.fileUrl("game.apk"), "com.example.game", true);
        // the DownloadManager's service name is hidden (empty here): the enqueue fails and the user is told
        DownloadServiceHost.runUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the first argument given to downloadAsync, here game.
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        // releaseInstance runs only after the toast, so the helper is still in place while the
        // failure is reported.
        DownloadHelper.releaseInstance();
    }
}
