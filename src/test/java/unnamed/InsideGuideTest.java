/*
 * Drives InsideGuideManager against the shared backend. Before each test the singleton is reset
 * and started, and the main looper runs until its config has arrived. The tests check four things:
 * the delayed tasks clear the active flag and leave an empty task name after the configured delay;
 * LSEvent posts on EventBus switch the flag; cancelled tasks change nothing; an install broadcast
 * launches only the guided package. Timing checks rest on each task's own Timer, reached by
 * reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.obraren.sceneadsdk.model.event.LSEvent;
import com.xmbranch.app.ResourceStrings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class InsideGuideTest {

    /**
     * Package whose install should launch its launcher activity; installs of other packages must
     * start nothing.
     */
    private static final String GUIDED = "com.example.guided";

    private final Application app = RuntimeEnvironment.getApplication();
    private InsideGuideManager manager;

    @BeforeClass
    public static void startBackend() {
        // Starts the shared backend once for the class, so the manager's config request has a
        // server to answer it.
        BackendServer.shared();
    }

    @Before
    public void startGuide() throws Exception {
        // Clears the singleton field so that each test gets a fresh manager rather than one left
        // over from an earlier test.
        ReflectionHelpers.setStaticField(InsideGuideManager.class, "instance", null);
        manager = InsideGuideManager.getInstance(app);
        manager.start();
        // The config arrives asynchronously; the tests need it before they can read the delay or
        // the task name.
        MainLooper.runUntil(() -> manager.getConfig() != null);
    }

    @Test
    public void guideShowsAfterTheDelayAndAgainOnTheLockScreenEvent() throws Exception {
        // The count-downs are queued on the tasks' own timers before the wait below, so they run
        // after the tasks' timeouts.
        CountDownLatch timedOut = afterTheTimeouts();
        assertTrue(manager.isActive());
        MainLooper.runUntil(() -> !manager.isActive());
        assertFalse(manager.isActive());
        // both tasks time out at about the same time: the later one finds the guide shown and leaves it so
        assertTrue(timedOut.await(5, TimeUnit.SECONDS));
        // Once a task has run, the task name is empty rather than null; this is how the test tells
        // a shown guide from the untouched state seen in cancelledTasksShowNothing.
        assertEquals("", manager.getConfig().taskName);

        manager.setActive(true);
        // An LSEvent with 2 leaves the flag set, and one with 1 clears it.
        EventBus.getDefault().post(new LSEvent(2));
        assertTrue(manager.isActive());
        EventBus.getDefault().post(new LSEvent(1));
        assertFalse(manager.isActive());
    }

    @Test
    public void cancelledTasksShowNothing() throws Exception {
        for (DelayedTask task : manager.tasks) {
            task.cancel();
        }
        // The tasks run on Timers rather than on the main looper, so real time has to pass for a
        // task that had not been cancelled to fire.
        Thread.sleep(1500);

        assertTrue(manager.isActive());
        // A null task name means no task has touched the config.
        assertNull(manager.getConfig().taskName);
    }

    @Test
    public void installOfTheGuidedAppLaunchesItAndOtherInstallsDoNot() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GUIDED;
        launcher.activityInfo.name = GUIDED + ".Main";
        // Registers a launcher activity for the guided package so that the package manager can
        // resolve a launch intent for it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GUIDED), launcher);

        installed("com.example.other");
        // An install of another package starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        installed(GUIDED);
        assertEquals(GUIDED + ".Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Counts down when each task's timer has run its timeout: a timer runs its tasks in the order of their times. */
    private CountDownLatch afterTheTimeouts() {
        // One count per task; the await succeeds only once every task's timer has passed the
        // delay.
        CountDownLatch latch = new CountDownLatch(manager.tasks.size());
        for (DelayedTask task : manager.tasks) {
            // Each DelayedTask holds a scheduler whose Timer runs the task; a second TimerTask
            // given the same delay on that Timer therefore runs after the task's own timeout.
            Timer timer = ReflectionHelpers.getField(ReflectionHelpers.getField(task, "scheduler"), "timer");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    latch.countDown();
                }
            }, manager.getConfig().getDelaySeconds() * 1000L);
        }
        return latch;
    }

    /** The package broadcast as the receiver's hidden action and scheme describe it. */
    private void installed(String packageName) {
        app.sendBroadcast(new Intent(ResourceStrings.decode(""),
                Uri.fromParts(ResourceStrings.decode(""), packageName, null)));
        // Runs the main looper's queue so that registered receivers get the broadcast before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
