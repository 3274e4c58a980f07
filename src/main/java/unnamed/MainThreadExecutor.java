/*
 * Sends runnables to the main looper's queue, either at once or after a delay in milliseconds.
 * Each call builds a fresh Handler on that looper, so no state is kept between calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainThreadExecutor {

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
