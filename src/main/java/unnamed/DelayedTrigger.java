/*
 * A one-shot timer that calls the listener's onTimeout after the listener's delay. schedule()
 * drops any pending timer and starts a new one, cancel() stops it, and isExecuted() reports
 * whether the latest timer's task has run. The cancelled flag is checked by the task so that a
 * task firing during a cancel skips the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 延时任务触发器
 */
final class DelayedTrigger implements DelayController {
    private Timer timer;
    private boolean cancelled = false;
    private boolean executed = false;

    private final TimeoutListener listener;

    DelayedTrigger(@NonNull TimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void schedule() {
        try {
            if (timer != null) {
                // The flag is raised before the old timer is torn down, so that timer's task skips
                // the listener if it checks the flag at that moment.
                cancelled = true;
                timer.cancel();
                timer.purge();
                timer = null;
            }

            timer = new Timer();
            executed = false;
            cancelled = false;

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Set even when cancelled, so isExecuted() reports that the task ran, not that
                    // onTimeout was called.
                    executed = true;
                    if (!cancelled) {
                        listener.onTimeout();
                    }
                }
            }, listener.getDelayMillis());
        } catch (Exception e) {
            // Failures such as a negative delay rejected by Timer.schedule are logged and
            // swallowed, and nothing is scheduled.
            LogUtils.loge(ResourceStrings.get(""), e);
        }
    }

    @Override
    public void cancel() {
        // Cleared here, so isExecuted() stays false after a cancel until a later schedule fires.
        executed = false;
        if (timer != null) {
            cancelled = true;
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
