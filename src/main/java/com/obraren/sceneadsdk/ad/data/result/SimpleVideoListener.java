/*
 * A no-op base accepted by KsContentPageProxy.addVideoListener, so subclasses override
 * onVideoPlayStart only when needed.
 */
package com.obraren.sceneadsdk.ad.data.result;

import com.kwad.sdk.api.KsContentPage;

/** A Kuaishou content page video listener that does nothing: its users override the events they want. */
public class SimpleVideoListener implements KsContentPage.VideoListener {

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem item) {
    }
}
