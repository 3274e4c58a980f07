/*
 * Shows today's intake and the goal in one TextView. onCreateView registers the fragment with the
 * DrinkRepository singleton and paints the current values at once. After that, every repository
 * change calls onDrinkChanged, until onDestroyView unregisters it.
 */
package com.gmiles.drinkcounter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gmiles.drinkcounter.data.DrinkRepository;
import com.quavafen.stepaward.R;

import unnamed.DrinkDataSource;
import unnamed.DrinkListener;

/** The drink counter's page: today's intake against the goal, kept up to date by the data source. */
public class DrinkFragment extends Fragment implements DrinkListener {

    private DrinkDataSource dataSource;
    private TextView intakeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drink, container, false);
        intakeView = rootView.findViewById(R.id.tv_drink_intake);
        dataSource = DrinkRepository.getInstance(inflater.getContext());
        dataSource.addListener(this);
        // The initial paint, needed because the listener only hears later changes.
        onDrinkChanged(dataSource.getIntake(), dataSource.getGoal());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The repository outlives the view. Without this call it would keep calling setText on a
        // detached TextView and keep the fragment reachable.
        dataSource.removeListener(this);
    }

    @Override
    public void onDrinkChanged(float intake, float goal) {
        // The string resource formats the two floats, intake first, then goal.
        intakeView.setText(intakeView.getContext().getString(R.string.drink_intake, intake, goal));
    }
}
