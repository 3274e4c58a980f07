/*
 * Runs submitted tasks one at a time on a single worker thread and sends a message for each task's
 * start and finish to a handler on the main looper. submit starts the worker only when there is
 * none, and the worker drains a blocking queue. With a positive timeout the worker ends after
 * sitting idle that long, and the next submit starts a new one. submitDelayed posts a
 * DelayedSubmitRunnable to the main looper instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
    private Worker worker;
    private volatile Task current;
    private Handler handler = null;
    private volatile boolean stopped = false;
    private final boolean daemon;
    private int timeoutSeconds = 0;

    public TaskDispatcher() {
        this(false);
    }

    public TaskDispatcher(boolean daemon) {
        this(daemon, 0);
    }

    public TaskDispatcher(boolean daemon, int timeoutSec) {
        handler = new DispatchHandler(this, Looper.getMainLooper());
        this.daemon = daemon;
        this.timeoutSeconds = timeoutSec;
    }

    private synchronized void stopWorker() {
        // Called from the worker after an empty poll. A task added in the meantime keeps the
        // worker alive, and because submit takes the same lock, no task can land on a worker that
        // has been discarded.
        if (worker != null && !worker.tasks.isEmpty()) {
            return;
        }
        worker = null;
        stopped = true;
    }

    public synchronized void submit(Task task) {
        if (worker == null) {
            worker = new Worker();
            worker.setDaemon(daemon);
            stopped = false;
            worker.start();
        }
        worker.enqueue(task);
    }

    public void submitDelayed(Task task, long delayMs) {
        handler.postDelayed(new DelayedSubmitRunnable(this, task),
                delayMs);
    }

    public static abstract class Task {
        public abstract void execute();

        public void onStart() {
        }

        public void onFinish() {
        }
    }

    private class Worker extends Thread {
        private final LinkedBlockingQueue<Task> tasks = new LinkedBlockingQueue<>();

        public Worker() {
            super("PackageProcessor");
        }

        @Override
        public void run() {
            // A timeout of 0 or less makes the poll wait Long.MAX_VALUE seconds, so the worker
            // never stops on its own.
            long pollSeconds = TaskDispatcher.this.timeoutSeconds > 0 ?
                    TaskDispatcher.this.timeoutSeconds : Long.MAX_VALUE;
            while (!TaskDispatcher.this.stopped) {
                try {
                    current = tasks.poll(pollSeconds, TimeUnit.SECONDS);
                    if (current != null) {
                        Message msg = handler.obtainMessage(0, current);
                        handler.sendMessage(msg);
                        // A RuntimeException from execute skips the finish message (what 1) and is
                        // logged; the loop then takes the next task.
                        current.execute();
                        msg = handler.obtainMessage(1, current);
                        handler.sendMessage(msg);
                        continue;
                    }
                    if (TaskDispatcher.this.timeoutSeconds > 0) {
                        stopWorker();
                    }
                } catch (InterruptedException | RuntimeException e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        public void enqueue(Task task) {
            tasks.add(task);
        }

    }
}
