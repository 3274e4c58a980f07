/*
 * Runs a delayed check that ends in `show()`, driven by a shared `HandlerContext` and a
 * `DelayedTrigger`. `start()` schedules the trigger only when the context is active and its config
 * passes the subclass's `isApplicable`. When the trigger calls `onTimeout()`, the config is
 * checked again before `show()` runs. `show()` reports an event, then stamps the config with the
 * task name and switches the context to inactive. Later `start()` or `show()` calls on that same
 * context then stop at their active checks. Subclasses supply only the applicability test and the
 * name.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import net.app.AppContext;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

abstract class AbstractDelayedTask implements DelayedTask, TimeoutListener {

    static final String TAG = InsideGuideService.TAG + ResourceStrings.getString("");

    private final HandlerContext source;
    private final DelayController scheduler;

    protected AbstractDelayedTask(@NonNull HandlerContext source) {
        this.source = source;
        // The trigger is handed this task, which also implements `TimeoutListener`; `cancel()`
        // delegates to it.
        scheduler = new DelayedTrigger(this);
    }

    @Override
    public long getDelayMillis() {
        ConfigState config = source.getConfig();
        // The delay is converted from seconds to milliseconds, for example 5 seconds gives 5000. A
        // missing config yields a delay of 0.
        return config == null ? 0 : config.getDelaySeconds() * 1000;
    }

    @Override
    public void attach(Context context) {
    }

    @Override
    public void onTimeout() {
        // When the trigger does not report itself executed, the timeout only logs and nothing is
        // shown.
        if (!scheduler.isExecuted()) {
            LogUtils.logd(TAG, getName() + ResourceStrings.getString(""));
            return;
        }

        // The config is read again at timeout rather than reused from `start()`, so a config that
        // became null or no longer applies stops the show.
        ConfigState config = source.getConfig();
        if (config == null || !isApplicable(config)) {
            return;
        }

        show();
    }

    @Override
    public void start() {
        // An inactive context means nothing is scheduled; the method only logs.
        if (!source.isActive()) {
            LogUtils.logd(TAG, getName() + ResourceStrings.getString(""));
            return;
        }

        ConfigState config = source.getConfig();
        if (config == null || !isApplicable(config)) {
            return;
        }
        LogUtils.logd(TAG, getName() + ResourceStrings.getString(""));
        // Scheduling is reached only when the context is active and a non-null config passes
        // `isApplicable`.
        scheduler.schedule();
    }

    @Override
    public void show() {
        // The event is reported before the active check, so a `show()` on an inactive context is
        // still reported even though it then returns early.
        EventTracker.getInstance().setEvent(ResourceStrings.getString(""))
                .setTaskName(getName())
                .setPackageName(InsideGuideManager.getInstance(AppContext.get()).getTargetPackageName())
                .report();

        if (!source.isActive()) {
            LogUtils.logd(TAG, getName() + ResourceStrings.getString(""));
            return;
        }
        LogUtils.logd(TAG, getName() + ResourceStrings.getString(""));
        ConfigState config = source.getConfig();
        if (config != null) {
            config.setTaskName(getName());
        }
        // Clearing the active flag makes every later `start()` or `show()` on this same context
        // stop early.
        source.setActive(false);
    }

    @Override
    public void release() {
    }

    @Override
    public void cancel() {
        scheduler.cancel();
    }

    /**
     * Called from both `start()` and `onTimeout()`, and only with a non-null config.
     */
    protected abstract boolean isApplicable(ConfigState config);

    protected abstract String getName();

}
