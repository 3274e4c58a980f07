/*
 * Drives DownloadTaskStore with real FileDownloader downloads from the local download area.
 * Completed and paused callbacks are recorded by task tag. Each test first resets the download
 * environment through DownloadServiceHost.start. It then starts tasks with the start helper, which
 * also checks that flushing the main looper throws, and waits for the wanted event with
 * DownloadServiceHost.runUntil.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.DownloadArea;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadTaskStore store = new DownloadTaskStore();
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final FileDownloadSampleListener listener = new FileDownloadSampleListener() {
        protected void completed(BaseDownloadTask task) {
            // The task's tag is expected to be the key given to startTask, so events read as
            // completed or paused followed by the key.
            events.add("completed " + task.getTag());
        }

        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            events.add("paused " + task.getTag());
        }
    };

    @Before
    public void setUp() throws Exception {
        DownloadServiceHost.start();
    }

    private String start(String file, String key) {
        // Each download is saved under the key's name in the app's files folder; the path is
        // returned so content can be checked.
        String save = new File(app.getFilesDir(), key).getPath();
        store.startTask(DownloadArea.fileUrl(file), save, key, listener);
        // the key file's open mode is hidden (empty here): writing the keys fails on the main thread
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        return save;
    }

    @Test
    public void startTaskDownloadsTheFile() throws Exception {
        String save = start("voice.mp3", "voice");
        DownloadServiceHost.runUntil(() -> events.contains("completed voice"));
        // The saved file must equal the bytes DownloadArea.content(4096) gives for voice.mp3.
        assertArrayEquals(DownloadArea.content(4096), Files.readAllBytes(new File(save).toPath()));
    }

    @Test
    public void pauseTaskAndReleaseStopTheDownloads() throws Exception {
        start("game.apk", "first");
        start("game.apk", "second");
        // Only first is paused by key; second keeps running until release pauses it, and neither
        // may complete.
        store.pauseTask("first");
        DownloadServiceHost.runUntil(() -> events.contains("paused first"));
        store.release();
        DownloadServiceHost.runUntil(() -> events.contains("paused second"));
        assertFalse(events.contains("completed first") || events.contains("completed second"));
    }

    @Test
    public void loadKeysNeedsThePermission() {
        // Without the permission, loadKeys gives null rather than an empty set.
        assertNull(store.loadKeys(app));
        // the permission and the key file's name are hidden (empty here): the app's folder is no key file
        shadowOf(app).grantPermissions("");
        // Once permitted, the call returns an empty set instead of null.
        assertEquals(Collections.emptySet(), store.loadKeys(app));
    }
}
