package unnamed;

/** Runs the owner's task in the background and reports failures with code 9. */
class WorkerThread extends Thread {
  final LoadController owner;

  WorkerThread(LoadController owner, String threadName) {
    super(threadName);
    this.owner = owner;
  }

  @Override public void run() {
    try {
      owner.task.execute();
    } catch (Exception e) {
      owner.notifyError(9, e);
    }
  }
}
