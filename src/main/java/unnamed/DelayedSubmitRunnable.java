/*
 * Defers a submit: whichever handler or executor runs this calls dispatcher.submit(task) later, on
 * its own thread.
 */
package unnamed;

/** Submits a task to its dispatcher when run. */
class DelayedSubmitRunnable implements Runnable {
  private final TaskDispatcher dispatcher;
  private final TaskDispatcher.Task task;

  DelayedSubmitRunnable(TaskDispatcher dispatcher, TaskDispatcher.Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public void run() {
    dispatcher.submit(task);
  }
}
