/*
 * Runs GuideRewardStartDialogB against the shared BackendServer. The Activity is created with a
 * reward extra of "0.30", given a Lottie failure listener, and then taken through start, resume
 * and visible. The main looper runs until the ad behaviour call, the myInfo call and a Lottie
 * failure have all happened. Clicking the claim animation then makes ARouter throw a
 * HandlerException when the looper idles, and the reward layout must still be showing.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;
import unnamed.AppApiPaths;

@RunWith(RobolectricTestRunner.class)
public class GuideRewardStartDialogBTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Test
    public void opensLoadsItsVideoAndCoinsThenStopsAtItsHiddenRoute() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideRewardStartDialogB.class)
                .putExtra("reward", "0.30");
        ActivityController<GuideRewardStartDialogB> controller =
                Robolectric.buildActivity(GuideRewardStartDialogB.class, intent).create();
        GuideRewardStartDialogB page = controller.get();
        // the animation's asset name is hidden (empty): Lottie's own failure listener would throw on the main thread
        List<Throwable> lottieFailures = new ArrayList<>();
        LottieAnimationView claim = page.findViewById(R.id.lottie_anim);
        // Failures are collected into the list instead of reaching Lottie's default listener.
        claim.setFailureListener(lottieFailures::add);
        controller.start().resume().visible();

        // the injector reads the extras under hidden (empty) keys: no reward text, not Kuaishou media
        assertEquals("", ((TextView) page.findViewById(R.id.rmb_num)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.close_bt).getVisibility());
        // the reward video loads (its eCPM goes to the ad server) and the coins come
        MainLooper.runUntil(() -> server.lastCall("scenead_core_service/api/ad/behavior") != null
                && server.lastCall(AppApiPaths.UserPaths.myInfo) != null && !lottieFailures.isEmpty());
        assertFalse(lottieFailures.isEmpty());

        // performClick does not throw itself; the exception comes only when the main looper idles,
        // so the navigation runs as a posted task.
        claim.performClick();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws an AssertionError, which the HandlerException catch does not take, so a
            // navigation that does not throw fails the test.
            fail("the reward page's route is a hidden (empty) path");
        } catch (HandlerException expected) {
            // The failed navigation leaves the reward layout on screen.
            assertTrue(page.findViewById(R.id.ll_guide_user_reward).isShown());
        }
    }
}
