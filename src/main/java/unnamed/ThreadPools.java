/*
 * Builds named thread pools whose threads are non-daemon and at normal priority. It offers
 * fixed-size pools over a given or unbounded queue, whose idle threads die after 15 seconds, and a
 * cached pool that grows with each task.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor newFixedThreadPool(int nThreads, String ns) {
        return newPoolWithQueue(nThreads, new LinkedBlockingQueue<Runnable>(), ns);
    }

    /**
     * Core and maximum size are equal, so with a bounded queue, a full queue makes the pool reject
     * new tasks under the default abort policy.
     */
    public static ThreadPoolExecutor newPoolWithQueue(int nThreads, LinkedBlockingQueue<Runnable> que, String ns) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(nThreads, nThreads,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, que,
                new NamedThreadFactory(ns));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }


    public static ThreadPoolExecutor newCachedThreadPool(String ns) {
        // The SynchronousQueue holds nothing, so a task with no idle thread free gets a new
        // thread; idle threads exit after 15 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(ns));
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final AtomicInteger threadNumber;
        private final ThreadGroup group;
        private final String namePrefix;

        {
            threadNumber = new AtomicInteger(1);
            group = Thread.currentThread().getThreadGroup();
        }

        NamedThreadFactory(String ns) {
            namePrefix = NameSanitizer.sanitize(ns);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Names run prefix1, prefix2 and so on for each factory. A stack size of 0 leaves the
            // size to the VM, and the daemon state and priority copied from the creating thread
            // are reset.
            Thread t = new Thread(group, runnable,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
