/*
 * CallbackDispatcher calls these methods on the main thread.
 */
package com.obraren.sceneadsdk.base.net;

/** The answer of an ad SDK request: the data, or the failure's message. */
public interface BidResponseCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
