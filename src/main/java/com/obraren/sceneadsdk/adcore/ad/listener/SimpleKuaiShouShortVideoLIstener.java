/*
 * Adds an empty onContentLoaded to SimpleAdListener's empty callbacks, so a Kuaishou page listener
 * overrides only what it needs.
 */
package com.obraren.sceneadsdk.adcore.ad.listener;

/** A Kuaishou content page listener that does nothing: its users override the events they want. */
public class SimpleKuaiShouShortVideoLIstener extends SimpleAdListener implements KuaiShouShortVideoListener {

    @Override
    public void onContentLoaded(Object contentPage) {
    }
}
