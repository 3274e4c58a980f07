/*
 * A delayed-task trigger driven by EventBus. Once attached, it registers itself on the default bus
 * and fires its timeout when an LSEvent with what code 1 arrives on the main thread. isApplicable
 * accepts a config only when it is both enabled and valid.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.LSEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus 事件触发器
 */
public final class EventBusHandler extends AbstractDelayedTask {

    EventBusHandler(@NonNull HandlerContext params) {
        super(params);
    }

    @Override
    public void attach(Context context) {
        // Registering lets handleEvent receive LSEvent posts; EventBus throws if the same instance
        // is registered twice.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LSEvent lsEvent) {
        if (lsEvent == null) {
            return;
        }

        // Only what code 1 triggers the timeout, and every other code is ignored.
        if (lsEvent.getWhat() == 1) {
            onTimeout();
        }
    }

    @Override
    protected boolean isApplicable(ConfigState configState) {
        // The enabled check runs first, so a disabled config is rejected with its own log entry
        // before validity is looked at.
        if (!configState.isEnabled()) {
            LogUtils.logd(TAG, ResourceStrings.get(""));
            return false;
        }

        if (!configState.isValid()) {
            LogUtils.logd(TAG, ResourceStrings.get(""));
            return false;
        }

        return true;
    }

    @Override
    protected String getName() {
        return ResourceStrings.get("");
    }
}
