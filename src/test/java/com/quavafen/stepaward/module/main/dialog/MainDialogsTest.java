/*
 * Robolectric tests drive three dialogs on a plain activity by clicking their views, then check
 * texts, visibility, toasts and what reached the listener or the EventBus. The shared `listener`
 * writes each dismiss and reward call into `events` as a string, so each test compares the exact
 * order of calls with a single list. `onReward(RewardEvent)` collects posted events into `posted`,
 * but only while the first test has this instance registered. The backend is started once per
 * class, before any dialog can talk to it.
 */
package com.quavafen.stepaward.module.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.ab.ABTestManager;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own activity
     * and starts with empty `events` and `posted`.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final DialogListener listener = new DialogListener() {
        @Override
        public void onDismissed(boolean confirmed) {
            // The confirmed flag is kept in the text, so "dismissed true" (leave) and "dismissed
            // false" (stay) can be told apart in one list comparison.
            events.add("dismissed " + confirmed);
        }

        @Override
        public void onReward() {
            events.add("reward");
        }
    };

    private final List<RewardEvent> posted = new ArrayList<>();

    /**
     * EventBus delivers to this method only between the register and unregister calls in the first
     * test; the other tests never register, so they never fill `posted`.
     */
    @Subscribe
    public void onReward(RewardEvent event) {
        posted.add(event);
    }

    @BeforeClass
    public static void startBackend() {
        // The return value is dropped; the call is made only for its side effect on the shared
        // server.
        BackendServer.shared();
    }

    @Test
    public void newUserRewardVideoPostsTheRewardAndCloses() throws Exception {
        NewUserRewardDialog dialog = new NewUserRewardDialog(activity, "0.30");
        dialog.show();
        assertEquals("0.30", ((TextView) dialog.findViewById(R.id.rmb_num)).getText().toString());
        // This first click shows a toast but leaves the dialog open, so a single click does not
        // finish the reward.
        dialog.findViewById(R.id.bottom_btn).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(dialog.isShowing());

        // Registering only after the first click means `posted` can only hold events from the
        // clicks in the loop below.
        EventBus.getDefault().register(this);
        View watch = dialog.findViewById(R.id.bottom_btn);
        // Each pass clicks again. The condition is true on the first click that raises no new
        // toast, and the loop stops there.
        MainLooper.runUntil(() -> {
            int toasts = ShadowToast.shownToastCount();
            watch.performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        // Advances one second of fake main-looper time, so delayed posts and the dismiss run
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EventBus.getDefault().unregister(this);
        // the event's action and data key are hidden strings (empty here)
        assertEquals("0.30", posted.get(0).getData().getString(""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitQuestionShowsTheRetainActivityAndConfirmsOnLeave() throws Exception {
        ABTestManager.init();
        // The dialog is built only after ABTestManager reports enabled, so it is created with the
        // manager already initialised.
        MainLooper.runUntil(() -> ABTestManager.getInstance().isEnabled());
        ExitConfirmDialog dialog = new ExitConfirmDialog(activity);
        dialog.setDismissListener(listener);
        dialog.show();
        assertEquals("Don't leave yet", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A reward is waiting for you", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        View close = dialog.findViewById(R.id.btn_close);
        // The close button is hidden when the dialog first shows, and is visible after 3 s of fake
        // time have been idled.
        assertFalse(close.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(close.isShown());

        // btn_cancel is the leave path: it dismisses the dialog with confirmed=true. btn_receive,
        // in the next test, reports false.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("dismissed true"), events);
    }

    @Test
    public void exitQuestionReceiveIsNoExit() throws Exception {
        ABTestManager.init();
        MainLooper.runUntil(() -> ABTestManager.getInstance().isEnabled());
        ExitConfirmDialog dialog = new ExitConfirmDialog(activity);
        dialog.setDismissListener(listener);
        dialog.show();
        dialog.findViewById(R.id.btn_receive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("dismissed false"), events);
    }

    @Test
    public void goldPigRewardIsHeardThenTheDialogCloses() {
        GoldPigAwardDialog dialog = new GoldPigAwardDialog(activity);
        dialog.setListener(listener);
        dialog.show();
        dialog.findViewById(R.id.tv_gold_pig_reward_btn).performClick();
        assertFalse(dialog.isShowing());
        // The reward callback arrives before the dismiss callback, and the dismiss reports false.
        assertEquals(Arrays.asList("reward", "dismissed false"), events);
    }
}
