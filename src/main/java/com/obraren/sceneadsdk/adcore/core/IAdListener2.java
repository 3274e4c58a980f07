/*
 * Adds an overload of onAdShowFailed that carries an ErrorInfo code and message.
 */
package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/** A listener that is told why an ad could not be shown. */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);
}
