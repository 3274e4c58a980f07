/*
 * Returns a centred TextView showing the tab name from the fragment's arguments and does no
 * first-time work. Subclasses get this behaviour unchanged.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import unnamed.TabConstants;

/**
 * The plainest tab page: its tab's title and nothing else. It stands for the tabs that only open something else (an
 * SDK page), and the pages whose content the app does not hold yet build on it.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        Bundle arguments = getArguments();
        // With no arguments, or no name under the key, the text is null, which TextView shows as
        // empty.
        title.setText(arguments == null ? null : arguments.getString(TabConstants.TabKeys.KEY_TAB_NAME));
        return title;
    }

    @Override
    public void firstInit() {
    }
}
