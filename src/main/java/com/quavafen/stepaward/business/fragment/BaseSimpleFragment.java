/*
 * Gives a tab page its presenter and inflates its layout. onCreateView makes the presenter only
 * the first time, so a view rebuilt after the page left the screen keeps the same presenter.
 * Subclasses supply the layout id and the presenter.
 */
package com.quavafen.stepaward.business.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A tab page of one layout with its presenter, which the page makes when its view is first made. */
public abstract class BaseSimpleFragment<P> extends BaseFragment {

    protected P mPresenter;

    protected abstract int getContentViewId();

    protected abstract P getPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made only once per fragment instance, because the view can be created many times.
        if (mPresenter == null) {
            mPresenter = getPresenter();
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    /** Runs the task on the main thread while the page is attached (a timer's tick, for one). */
    protected void runInUIThread(Runnable runnable) {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached; the task is then dropped instead
        // of run.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
