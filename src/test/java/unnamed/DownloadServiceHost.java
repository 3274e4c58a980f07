package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * For tests: Android's part for FileDownloader, whose download service Robolectric does not start: the service is
 * created once and its binder is what bindService hands to FileDownloader; the disk has room. Robolectric gives each
 * test a storage folder of its own, while FileProvider keeps the folders it found first: it is made to forget them.
 */
final class DownloadServiceHost {

    private static IBinder binder;

    private DownloadServiceHost() {
    }

    /** Runs the main looper, its clock going with the real one (FileDownloader posts its callbacks with a delay),
     * until the condition holds (10 s at most). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static void start() throws ReflectiveOperationException {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        if (binder == null) {
            binder = Robolectric.setupService(type).onBind(new Intent(app, type));
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
    }
}
