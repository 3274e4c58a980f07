/*
 * A single static accessor that returns the running CommonApp instance as a Context, for code that
 * has no context of its own.
 */
package net.app;

import android.content.Context;

import com.quavafen.stepaward.base.utils.CommonApp;

/** The keep-alive module's hold on the app's context: the running Application. */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return CommonApp.getInstance();
    }
}
