package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Kuaishou content page, a video feed (the Kuaishou SDK is not served): it keeps its listeners, and
 * its fragment shows the feed as a plain text.
 */
public class KsContentPage {

    /**
     * Kept but never called here; the Kuaishou feed calls onPageEnter and onVideoPlayStart as the
     * user moves through items and plays videos.
     */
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

    public Fragment getFragment() {
        return new FeedFragment();
    }

    /** The feed on screen. */
    public static class FeedFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView feed = new TextView(inflater.getContext());
            feed.setText("Kuaishou video feed");
            return feed;
        }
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
