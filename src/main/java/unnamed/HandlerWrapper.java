/*
 * Wraps a Handler so that a RuntimeException thrown while one of its messages is handled is logged
 * instead of escaping to the looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Runs another handler's messages on its looper and catches what they throw, so that a crash in it is logged. */
public class HandlerWrapper extends Handler {

    private final Handler impl;

    public HandlerWrapper(Handler impl) {
        // Uses impl's looper, so messages still run on the same thread as before.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Only RuntimeException is caught; an Error still propagates.
            impl.dispatchMessage(msg);
        } catch (RuntimeException e) {
            LogUtils.loge("HandlerWrapper", e);
        }
    }
}
