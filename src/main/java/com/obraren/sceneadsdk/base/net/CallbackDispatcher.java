/*
 * Posts success or failure to the main thread through MainThreadExecutor. A null callback is
 * ignored.
 */
package com.obraren.sceneadsdk.base.net;

import unnamed.MainThreadExecutor;

/** Hands an answer to a {@link BidResponseCallback} on the main thread. */
public class CallbackDispatcher {

    private CallbackDispatcher() {
    }

    public static <T> void notifySuccess(final BidResponseCallback<T> callback, final T data) {
        if (callback != null) {
            // The data reference is captured now, but the callback runs later, after this method
            // has returned.
            MainThreadExecutor.post(() -> callback.onSuccess(data));
        }
    }

    public static void notifyFailure(final BidResponseCallback<?> callback, final String msg) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onFail(msg));
        }
    }
}
