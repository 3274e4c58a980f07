/*
 * Runs on whichever looper it is given and ignores every what other than 0 and 1. msg.obj must
 * hold a TaskDispatcher.Task, or the cast throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Tells a TaskDispatcher's task on the main thread that it starts (message 0) or has finished (message 1). */
class DispatchHandler extends Handler {
  private final TaskDispatcher dispatcher;

  DispatchHandler(TaskDispatcher dispatcher, Looper looper) {
    super(looper);
    this.dispatcher = dispatcher;
  }

  @Override
  public void handleMessage(Message msg) {
    TaskDispatcher.Task task = (TaskDispatcher.Task) msg.obj;
    if (msg.what == 0) {
      task.onStart();
    } else if (msg.what == 1) {
      task.onFinish();
    }
  }
}
