/*
 * AdWorker's SourceListener implements this, returning the worker's current app listener.
 */
package com.obraren.sceneadsdk.adcore.core;

/** A listener that stands between an ad loader and the listener its user gave. */
public interface IAdListenerProxy {

    IAdListener getSourceListener();
}
