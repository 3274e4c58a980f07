/*
 * A no-op base accepted by KsContentPageProxy.addPageListener, so subclasses override onPageEnter
 * only when needed.
 */
package com.obraren.sceneadsdk.ad.data.result;

import com.kwad.sdk.api.KsContentPage;

/** A Kuaishou content page listener that does nothing: its users override the events they want. */
public class SimplePageListener implements KsContentPage.PageListener {

    @Override
    public void onPageEnter(KsContentPage.ContentItem item) {
    }
}
