/*
 * Background work goes to one shared thread, and main-thread work goes to MainThreadExecutor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, or on it, now or later. */
public final class DelayedTasks {

    /**
     * A single thread, so background runnables run one at a time in the order they are submitted,
     * and a slow one delays the rest.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private DelayedTasks() {
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        MainThreadExecutor.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadExecutor.postDelayed(runnable, delayMillis);
    }
}
