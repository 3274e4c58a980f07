/*
 * Shows the total step count, read once at first init and then updated from StepChangeEvents on
 * the main thread. The reward button opens StepRewardDialog with the current steps, one coin per
 * 100 steps, and a fixed source label. steps outlives the view, so a rebuilt view shows the last
 * known count.
 */
package com.quavafen.stepaward.module.steppage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.StepChangeEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.module.dialog.stepReward.StepRewardDialog;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The step tab: today's steps, kept up to date, and a video that pays coins for them (StepRewardDialog). */
public class StepFragment extends BaseFragment {

    /**
     * Used with integer division: 250 steps give 2 coins, and fewer than 100 give 0.
     */
    private static final int STEPS_PER_COIN = 100;
    private static final String REWARD_SOURCE = "step_page";

    private TextView stepCountView;
    private int steps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryInit();
        stepCountView = view.findViewById(R.id.tv_step_count);
        // steps is read at click time, so the dialog gets the count shown at that moment.
        view.findViewById(R.id.btn_step_reward).setOnClickListener(v -> new StepRewardDialog(requireActivity(), steps,
                steps / STEPS_PER_COIN, REWARD_SOURCE).show());
        // Puts whatever steps holds now, the first-init value or the last event, into the new
        // view.
        showSteps(steps);
    }

    @Override
    public void firstInit() {
        steps = new StepUtils(requireContext()).getTotalStepNum();
        // Registered once here, not together with the view, so events keep updating steps while
        // the view is gone.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepChange(StepChangeEvent event) {
        showSteps(event.getStepCount());
    }

    private void showSteps(int stepCount) {
        steps = stepCount;
        // Events can arrive between onDestroyView and onDestroy. The view is then null, and only
        // the count is stored.
        if (stepCountView != null) {
            stepCountView.setText(String.valueOf(stepCount));
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the old view be freed and makes showSteps store the count
        // only.
        stepCountView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters when the fragment itself ends, matching the single registration in
        // firstInit.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
