/*
 * Wraps a KsContentPage so several listeners can share its single page and video callbacks. The
 * constructor installs one listener of each kind on the page, and each loops over a copy-on-write
 * list. The add and clear methods change those lists at any time. Only page entry and video start
 * events are forwarded.
 */
package com.obraren.sceneadsdk.ad.data.result;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A loaded Kuaishou content page that hands its page and video events to each listener added to it; its fragment
 * shows the page.
 */
public class KsContentPageProxy {

    private final KsContentPage contentPage;

    /**
     * Copy-on-write, so a listener added or cleared during an event does not disturb the loop in
     * progress.
     */
    private final List<KsContentPage.PageListener> pageListeners = new CopyOnWriteArrayList<>();
    private final List<KsContentPage.VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    public KsContentPageProxy(KsContentPage contentPage) {
        this.contentPage = contentPage;
        contentPage.setPageListener(item -> {
            for (KsContentPage.PageListener listener : pageListeners) {
                listener.onPageEnter(item);
            }
        });
        contentPage.setVideoListener(item -> {
            for (KsContentPage.VideoListener listener : videoListeners) {
                listener.onVideoPlayStart(item);
            }
        });
    }

    public Fragment getFragment() {
        return contentPage.getFragment();
    }

    /**
     * Accepts the no-op SimplePageListener type, so callers override only the events they need.
     */
    public void addPageListener(SimplePageListener listener) {
        pageListeners.add(listener);
    }

    public void addVideoListener(SimpleVideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Empties the lists but leaves the page's own forwarding listeners in place, so later events
     * reach nobody.
     */
    public void clearListeners() {
        pageListeners.clear();
        videoListeners.clear();
    }
}
