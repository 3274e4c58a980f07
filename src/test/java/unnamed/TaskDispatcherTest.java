/*
 * Checks TaskDispatcher's single worker thread and LoadController's error report. Each task logs
 * to onMain or onWorker depending on whether the calling thread's looper is the main one, so the
 * tests can tell that execute runs on the worker while onStart and onFinish run on main. The tests
 * poll with short sleeps because the worker is a real thread, while work on the main looper runs
 * only when Robolectric's looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
  /**
   * Copy-on-write lists are used because the worker thread adds to them while the test thread
   * reads.
   */
  private final List<String> onMain = new CopyOnWriteArrayList<>();
  private final List<String> onWorker = new CopyOnWriteArrayList<>();

  private void log(String event) {
    (Looper.myLooper() == Looper.getMainLooper() ? onMain : onWorker).add(event);
  }

  private TaskDispatcher.Task task(String name) {
    return new TaskDispatcher.Task() {
      @Override public void execute() {
        log(name);
      }

      @Override public void onStart() {
        log(name + " started");
      }

      @Override public void onFinish() {
        log(name + " finished");
      }
    };
  }

  @Test
  public void tasksRunInOrderOnTheWorkerAndStartAndFinishOnMain() throws InterruptedException {
    TaskDispatcher dispatcher = new TaskDispatcher(true, 1);
    // Although submitted first, "c" is delayed by 1000 ms, so it runs after "a" and "b"; idleFor
    // moves the main clock forward by that delay.
    dispatcher.submitDelayed(task("c"), 1000);
    dispatcher.submit(task("a"));
    dispatcher.submit(task("b"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // Polls for up to about 2 s until all six main-thread events have arrived, idling main on each
    // round so the posted starts and finishes run.
    for (int i = 0; i < 200 && onMain.size() < 6; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(List.of("a", "b", "c"), onWorker);
    // Each task's start and finish come before the next task's start, which shows tasks run one at
    // a time.
    assertEquals(List.of("a started", "a finished", "b started", "b finished", "c started", "c finished"), onMain);
  }

  @Test
  public void aTaskThatThrowsLeavesTheWorkerRunningTheNextTasks() throws InterruptedException {
    TaskDispatcher dispatcher = new TaskDispatcher(true, 1);
    dispatcher.submit(new TaskDispatcher.Task() {
      @Override public void execute() {
        // This task logs nothing, so only "after" should appear in the worker list.
        throw new IllegalStateException("broken task");
      }
    });
    dispatcher.submit(task("after"));
    for (int i = 0; i < 1000 && onWorker.isEmpty(); i++) {
      Thread.sleep(10);
    }
    assertEquals(List.of("after"), onWorker);
  }

  @Test
  public void aTaskSubmittedAsTheIdleWorkerStopsStillRuns() throws Exception {
    TaskDispatcher dispatcher = new TaskDispatcher(true, 1);
    dispatcher.submit(task("first"));
    // Reads the private worker thread by reflection so its stack can be inspected.
    Field field = TaskDispatcher.class.getDeclaredField("worker");
    field.setAccessible(true);
    Thread worker = (Thread) field.get(dispatcher);
    // Holding the dispatcher's lock keeps the worker blocked in stopWorker, so "second" is
    // submitted exactly between the worker's timed-out poll and its stop; the task must still run.
    synchronized (dispatcher) {
      // the worker's poll has timed out and it waits here to stop
      for (int i = 0; i < 1000 && !Arrays.toString(worker.getStackTrace()).contains("stopWorker"); i++) {
        Thread.sleep(10);
      }
      dispatcher.submit(task("second"));
    }
    for (int i = 0; i < 1000 && onWorker.size() < 2; i++) {
      Thread.sleep(10);
    }
    assertEquals(List.of("first", "second"), onWorker);
  }

  @Test
  public void workerThreadReportsAFailingTaskWithCode9() throws InterruptedException {
    IOException failure = new IOException("disk full");
    CountDownLatch reported = new CountDownLatch(1);
    // The loader throws, and the error callback must receive code 9 together with the same
    // exception object, which is compared by identity.
    new LoadController(() -> {
      throw failure;
    }, (code, e) -> {
      onWorker.add(code + " " + (e == failure));
      reported.countDown();
    }).start("loader");
    // Waits up to 5 s for the report, which comes from another thread.
    assertTrue(reported.await(5, TimeUnit.SECONDS));
    assertEquals(List.of("9 true"), onWorker);
  }
}
