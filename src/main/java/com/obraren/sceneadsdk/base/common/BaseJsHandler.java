/*
 * Stores the context and a weak reference to the WebView for subclasses. After destroy, or once
 * the view is collected, the reference yields null, so subclasses must check it. The host argument
 * is not kept.
 */
package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** The base of the handlers that a web page's script calls: the page's context and its WebView, held weakly. */
public abstract class BaseJsHandler {

    protected Context mContext;
    protected WeakReference<WebView> webViewReference;

    public BaseJsHandler(Context context, WebView webView, JsHandlerHost host) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
    }

    public void destroy() {
        webViewReference.clear();
    }
}
