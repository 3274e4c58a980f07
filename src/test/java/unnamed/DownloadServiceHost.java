/*
 * Prepares Robolectric for FileDownloader-based tests and runs the main looper until a condition
 * holds. start must run before a test's first download. It resets the static state kept from
 * earlier tests, then registers the one service binder for bindService.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * For tests, Android's part: Robolectric starts no service, so FileDownloader's is made once and bindService hands
 * out its binder; the disk has room; FileProvider forgets the storage folders of earlier tests; FileDownloader's
 * message station forgets the hand-overs of earlier tests, whose posts Robolectric dropped from the main looper
 * (a batch left waiting would stop it from posting again).
 */
final class DownloadServiceHost {

    /**
     * Created on the first start and reused, so every test binds to the same service object.
     */
    private static IBinder binder;

    private DownloadServiceHost() {
    }

    /** Runs the main looper with its clock (FileDownloader posts with a delay) until done (10 s at most). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock by 10 ms and sleeps 10 ms of real time so
        // download threads can work. The condition is checked first, so nothing runs if it already
        // holds. After 10 s the method just returns, leaving the caller's assertions to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static void start() throws ReflectiveOperationException {
        // Sets the total, free and available block counts for the root path each to 1 << 20 =
        // 1048576, so free-space checks pass.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // sCache is private, so reflection is needed. Clearing it makes FileProvider rebuild its
        // roots from the current test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Both collections are emptied on the single station instance that getImpl returns.
        for (String name : new String[] {"disposingList", "waitingQueue"}) {
            Field messengers = FileDownloadMessageStation.class.getDeclaredField(name);
            messengers.setAccessible(true);
            ((Collection<?>) messengers.get(FileDownloadMessageStation.getImpl())).clear();
        }
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        // Only the first start creates the service and asks it for a binder.
        if (binder == null) {
            binder = Robolectric.setupService(type).onBind(new Intent(app, type));
        }
        // Registered on every start, because each test gets a fresh application whose shadow knows
        // no binding yet.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
    }
}
