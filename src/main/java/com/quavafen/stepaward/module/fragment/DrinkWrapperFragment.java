/*
 * Wraps a DrinkFragment as a child fragment and tracks a page-view event on every resume.
 * onCreateView inflates the layout and calls tryInit. firstInit creates the child and adds it to
 * fl_fragment with commitAllowingStateLoss, so the add goes through even after state has been
 * saved. Visibility hints reaching the wrapper are forwarded to the child once it exists.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.xmbranch.app.ResourceStrings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;

public class DrinkWrapperFragment extends BaseFragment {

    private DrinkFragment drinkFragment;


    /**
     * A null reason becomes an empty string. A JSONException is swallowed, and the event is
     * tracked regardless.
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
        drinkFragment = new DrinkFragment();
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, drinkFragment
                , ResourceStrings.getString("")).commitAllowingStateLoss();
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
        // The child is null until firstInit has run, so hints that arrive earlier are applied only
        // to the wrapper.
        if (drinkFragment != null) {
            drinkFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
