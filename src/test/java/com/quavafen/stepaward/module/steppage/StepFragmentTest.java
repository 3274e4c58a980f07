/*
 * Adds StepFragment to a FragmentActivity and checks that its step text follows first the stored
 * count and then an EventBus step event. It then opens the step reward dialog, clicks its video
 * button, and expects the callback order "videoFinish", "dismiss" plus one extraReward record on
 * the shared backend. The record carries the latest count (2600), not the stored 2500.
 */
package com.quavafen.stepaward.module.steppage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.StepChangeEvent;
import com.quavafen.stepaward.module.dialog.stepReward.StepRewardDialog;
import com.youbale.stepcounter.StepCounterHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;
import unnamed.AppApiPaths;

@RunWith(RobolectricTestRunner.class)
public class StepFragmentTest {

    private static BackendServer server;

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Test
    public void theStepTabShowsTodaysStepsAndItsRewardVideoPaysForThem() throws Exception {
        // Saved before the fragment is attached, so the first text shown comes from storage.
        StepCounterHelper.saveStepNum(2500, activity);
        StepFragment page = new StepFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView steps = page.requireView().findViewById(R.id.tv_step_count);
        assertEquals("2500", steps.getText().toString());
        // Posted on the test thread; the assertion on the next line shows the text has already
        // changed.
        EventBus.getDefault().post(new StepChangeEvent(2600));
        assertEquals("2600", steps.getText().toString());

        page.requireView().findViewById(R.id.btn_step_reward).performClick();
        // The cast relies on the dialog opened by this click being the latest dialog Robolectric
        // saw.
        StepRewardDialog dialog = (StepRewardDialog) ShadowDialog.getLatestDialog();
        dialog.setCallback(new StepRewardDialog.Callback() {
            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }

            @Override
            public void onVideoFinish() {
                heard.add("videoFinish");
            }
        });
        dialog.findViewById(R.id.watch_video_btn).performClick();
        // Waits for both the dismiss callback and the server's extraReward call, since the test
        // does not rely on which one arrives first.
        MainLooper.runUntil(() -> heard.contains("dismiss")
                && server.lastCall(AppApiPaths.ExtraRewardPaths.extraReward) != null);

        assertEquals(Arrays.asList("videoFinish", "dismiss"), heard);
        JSONObject record = server.lastCall(AppApiPaths.ExtraRewardPaths.extraReward).params();
        // The record holds the 2600 steps, 26 coins (2600 / 100) and the source "step_page".
        assertEquals(Arrays.asList(2600, 26, "step_page"),
                Arrays.asList(record.get("stepNum"), record.get("coin"), record.get("source")));
    }
}
