/*
 * Pairs a task with an error listener. start() gives this controller to a new WorkerThread with
 * the given name, and notifyError forwards a code and an exception to the listener.
 */
package unnamed;

/** Runs a task on a WorkerThread of its own and hands its failure, with an error code, to a listener. */
class LoadController {
  interface Task {
    void execute() throws Exception;
  }

  interface ErrorListener {
    void onError(int code, Exception e);
  }

  final Task task;
  private final ErrorListener errorListener;

  LoadController(Task task, ErrorListener errorListener) {
    this.task = task;
    this.errorListener = errorListener;
  }

  void start(String threadName) {
    // Each call builds and starts a new thread, so calling start twice runs the task twice.
    new WorkerThread(this, threadName).start();
  }

  void notifyError(int code, Exception e) {
    errorListener.onError(code, e);
  }
}
