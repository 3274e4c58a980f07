/*
 * Delayed task that accepts a ConfigState only when it is both enabled and available, logging
 * which check failed otherwise; release simply runs onTimeout.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.xmbranch.app.ResourceStrings;

final class ConditionChecker extends AbstractDelayedTask {

    ConditionChecker(@NonNull HandlerContext context) {
        super(context);
    }

    @Override
    public void release() {
        onTimeout();
    }

    @Override
    protected boolean isApplicable(ConfigState state) {
        // Enabled is checked first, so a disabled state logs only this message.
        if (!state.isEnabled()) {
            LogUtils.logd(TAG, ResourceStrings.decode(""));
            return false;
        }

        if (!state.isAvailable()) {
            LogUtils.logd(TAG, ResourceStrings.decode(""));
            return false;
        }

        return true;
    }

    @Override
    protected String getName() {
        return ResourceStrings.decode("");
    }
}
