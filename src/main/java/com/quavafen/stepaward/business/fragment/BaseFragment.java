/*
 * Delays a tab page's setup until a subclass calls tryInit, which runs firstInit once per fragment
 * instance; later calls do nothing.
 */
package com.quavafen.stepaward.business.fragment;

import androidx.fragment.app.Fragment;

/** A tab page: its content is set up once, on the first {@link #tryInit()}. */
public abstract class BaseFragment extends Fragment {

    private boolean mInitialized;

    /** Sets up the page's content; runs once. */
    public abstract void firstInit();

    /** Whether the page used the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    protected void tryInit() {
        if (!mInitialized) {
            // Set before firstInit runs, so a tryInit called from inside firstInit, or after
            // firstInit has thrown, never runs it again.
            mInitialized = true;
            firstInit();
        }
    }
}
