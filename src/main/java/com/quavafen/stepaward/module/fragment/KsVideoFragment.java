/*
 * Shows a short-video content page delivered through an ad SDK, with a progress bar while it loads
 * and a retry view if it fails. onCreateView looks up the views and then calls tryInit. firstInit
 * wires the retry action and starts the first load. Each load goes through loadVideo, which
 * replaces any previous AdWorker. On success the SDK's fragment is swapped into fl_ks_content; on
 * failure the progress bar hides and the fail view appears. The worker is destroyed in onDestroy,
 * and a page-view event is tracked on every resume.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.view.LoadFailView;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.ad.data.result.KsContentPageProxy;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoLIstener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;

public class KsVideoFragment extends BaseFragment {

    /**
     * Holds at most one live worker, because loadVideo destroys the previous one before creating
     * the next.
     */
    private AdWorker mAdWorker;

    private LoadFailView loadFailView;
    private ProgressBar progressBar;

    private void loadVideo() {
        if (mAdWorker != null) {
            mAdWorker.destroy();
        }
        mAdWorker = new AdWorker(getActivity(), new SceneAdRequest(ResourceStrings.getString("")), null,
                new SimpleKuaiShouShortVideoLIstener(){
                    @Override
                    public void onContentLoaded(Object o) {
                        progressBar.setVisibility(View.GONE);
                        // Uses replace rather than add, so a fragment from an earlier successful
                        // load is swapped out instead of stacked underneath.
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_ks_content,
                                ((KsContentPageProxy) o).getFragment()).commitAllowingStateLoss();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        super.onAdFailed(msg);
                        progressBar.setVisibility(View.GONE);
                        loadFailView.setVisibility(View.VISIBLE);
                    }
                });
        mAdWorker.load();
    }

    @Override
    public void firstInit() {
        // Retry starts a new load, shows the progress bar again and resets the fail view. The
        // listener is set before the first load, so that a first failure can already be retried.
        loadFailView.setOnRefreshListener(() -> {
            loadVideo();
            progressBar.setVisibility(View.VISIBLE);
            loadFailView.resetState();
        });
        loadVideo();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ks_video, container, false);
        // The views are looked up before tryInit is called, so code run from tryInit finds these
        // fields already set.
        loadFailView = rootView.findViewById(R.id.loadFailView);
        progressBar = rootView.findViewById(R.id.progressBar2);
        tryInit();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdWorker != null) {
            mAdWorker.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView(ResourceStrings.getString(""));
    }

    private void sensorsAnalyticsPageView(String closeReason) {
        JSONObject props = new JSONObject();
        try {
            props.put(ResourceStrings.getString(""), closeReason == null ? "" : closeReason);
        } catch (JSONException e) {
        }
        EventTracker.track(ResourceStrings.getString(""), props);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
