package com.obraren.sceneadsdk.base.common;

/** The page that hosts a script handler (BaseJsHandler) on its WebView. */
public interface JsHandlerHost {
}
