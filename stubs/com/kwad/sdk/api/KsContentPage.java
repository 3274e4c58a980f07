package com.kwad.sdk.api;

/** Stand-in for the Kuaishou content page, a video feed (the Kuaishou SDK is not served): it keeps its listeners. */
public class KsContentPage {

    PageListener pageListener;
    VideoListener videoListener;

    KsContentPage() {
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** One item of the feed: a video (materialType 1) or an ad (2, 3). */
    public static class ContentItem {
        public int materialType;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);
    }
}
