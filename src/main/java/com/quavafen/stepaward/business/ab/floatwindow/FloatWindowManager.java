/*
 * Requests the float-window A/B answer each time requestAb is called and passes it to the caller's
 * callback, with null standing for a failed request. The caller checks shouldSkip before
 * shouldShow, because shouldShow reads the answer without a null check. No state is kept between
 * requests, so init has nothing to do.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

import unnamed.AppApiPaths;

/** Asks the server's float-window A/B whether the home screen shows its float button. */
public final class FloatWindowManager {

    /** Gets the A/B answer, or null when the request failed. */
    public interface Callback {
        void onResult(FloatWindowABBean bean);
    }

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to prepare here: the answer comes from the server on each request. */
    public void init(Context context) {
    }

    public void requestAb(final Callback callback) {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.AbPaths.floatingWindow))
                .execute(new IResponse<FloatWindowABBean>() {
                    @Override
                    public void onSuccess(FloatWindowABBean bean) {
                        callback.onResult(bean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failure reaches the same callback as a null answer, and the code and
                        // message are dropped.
                        callback.onResult(null);
                    }
                });
    }

    /** No answer: nothing to decide. */
    public boolean shouldSkip(FloatWindowABBean bean) {
        return bean == null;
    }

    /**
     * Call this only after shouldSkip has returned false for the same bean.
     */
    public boolean shouldShow(FloatWindowABBean bean) {
        return bean.isShow();
    }
}
