/*
 * Hosts a fragment obtained through ARouter inside this wrapper's layout, and tracks a page-view
 * event each time the wrapper resumes. onCreateView inflates the layout and then calls tryInit.
 * firstInit resolves the route and, when it yields an object, adds that object as a child fragment
 * in fl_fragment. Visibility hints given to the wrapper are passed on to the child once it exists.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.xmbranch.app.ResourceStrings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;

public class ClassifyWrapperFragment extends BaseFragment {

    private Fragment mClassifyFragment;


    /**
     * Puts one property into the event and uses an empty string in place of a null reason. A
     * JSONException is ignored, and the event is tracked either way.
     */
    private void sensorsAnalyticsPageView(String closeReason) {
        JSONObject props = new JSONObject();
        try {
            props.put(ResourceStrings.getString(""), closeReason == null ? "" : closeReason);
        } catch (JSONException e) {
        }
        EventTracker.track(ResourceStrings.getString(""), props);
    }

    @Override
    public void firstInit() {
        // navigation() returns Object. A null result means nothing is added and mClassifyFragment
        // stays null. A non-null result must be a Fragment, or the cast throws.
        Object object = ARouter.getInstance().build(ResourceStrings.getString("")).navigation();
        if (object != null) {
            mClassifyFragment = (Fragment) object;
            getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, mClassifyFragment
                    , ResourceStrings.getString("")).commitAllowingStateLoss();
        }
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
        View rootView = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        tryInit();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView(ResourceStrings.getString(""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child is still null before firstInit has set it, so hints that arrive earlier apply
        // only to the wrapper.
        if (mClassifyFragment != null) {
            mClassifyFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
