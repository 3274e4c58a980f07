/*
 * Robolectric tests of the ScreenMonitor singleton. Each test starts from a fresh monitor and
 * registers Listener and BroadcastReceiver pairs. It simulates screen changes by setting the power
 * manager's interactive flag and the keyguard lock before sending the matching system broadcast.
 * Listener callbacks and receiver calls all go as strings into one events list, so the asserts
 * check order as well as count. The main looper is idled after each step so that queued deliveries
 * run before any assert.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every listener and receiver a test makes; each entry starts with the pair's name.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void unlockedScreenAndNewMonitor() {
        // Clears the static instance by reflection, so each test builds a new monitor instead of
        // reusing one that holds an earlier test's pairs.
        ReflectionHelpers.setStaticField(ScreenMonitor.class, "instance", null);
        // Every test starts with the screen on and unlocked, and no broadcast is sent.
        screen(true, false, null);
    }

    @Test
    public void screenBroadcastsReachListenerAndReceiverOnceEach() {
        // The monitor's receiver is registered with the pair, so the broadcasts below reach it.
        ScreenMonitor.getInstance().addListener(listener("a"), receiver("a"));

        screen(false, true, Intent.ACTION_SCREEN_OFF);
        screen(true, true, Intent.ACTION_SCREEN_ON);
        screen(true, false, Intent.ACTION_USER_PRESENT);
        // Two extra seconds of idling let any delayed posts run, so a late second delivery would
        // show up in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // For each broadcast the listener's entry comes first, then the receiver's. The receiver
        // entries show that receivers get the monitor's own intents, with the actions sof, son and
        // usp, not the system actions.
        assertEquals(Arrays.asList("a off", "a sof", "a on", "a son", "a present", "a usp"), events);
    }

    @Test
    public void secondListenerGetsEventsAndRemovingTheLastStopsTheMonitor() {
        ScreenMonitor monitor = ScreenMonitor.getInstance();
        ScreenMonitor.Listener a = listener("a");
        ScreenMonitor.Listener b = listener("b");
        BroadcastReceiver ra = receiver("a");
        BroadcastReceiver rb = receiver("b");
        monitor.addListener(a, ra);
        monitor.addListener(b, rb);
        screen(false, true, Intent.ACTION_SCREEN_OFF);
        // With two pairs, every listener hears the event before any receiver does, and each group
        // follows the order in which the pairs were added.
        assertEquals(Arrays.asList("a off", "b off", "a sof", "b sof"), events);

        // Each pair is removed the way it was added; once the last is gone, the screen-on
        // broadcast reaches no one, even after two seconds of idling.
        monitor.removeListener(a, ra);
        monitor.removeListener(b, rb);
        events.clear();
        screen(true, true, Intent.ACTION_SCREEN_ON);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, events.size());
    }

    /**
     * on sets whether the screen is interactive and locked sets the keyguard; a null action
     * changes only the state and sends nothing.
     */
    private void screen(boolean on, boolean locked, String action) {
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(on);
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(locked);
        if (action != null) {
            app.sendBroadcast(new Intent(action));
        }
        // Runs the queued broadcast deliveries now, so the caller can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records the name with each callback, so one list shows which pair heard what.
     */
    private ScreenMonitor.Listener listener(String name) {
        return new ScreenMonitor.Listener() {
            @Override
            public void onScreenOff() {
                events.add(name + " off");
            }

            @Override
            public void onScreenOn() {
                events.add(name + " on");
            }

            @Override
            public void onUserPresent() {
                events.add(name + " present");
            }
        };
    }

    private BroadcastReceiver receiver(String name) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records the intent's action as received, which is how the tests see the actions
                // the monitor sends.
                events.add(name + " " + intent.getAction());
            }
        };
    }
}
