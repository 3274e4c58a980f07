/*
 * Holds a job and its service so TaskDispatcher can run it later; execute only calls the job's run
 * with that service.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.ap;

/** Runs a push client's job for the push service. */
class PushTask extends TaskDispatcher.Task {
  private final XMPushService service;
  private final ap.ClientJob job;

  PushTask(XMPushService service, ap.ClientJob job) {
    this.service = service;
    this.job = job;
  }

  @Override
  public void execute() {
    job.run(service);
  }
}
