/*
 * Checks the checkMain extra on the ARouter path to GuideRewardStartDialogB. When another app's
 * activity is on top, the route is interrupted, MainActivity is opened first, and the route then
 * goes on. When MainActivity is already on top, the route goes straight through. The top activity
 * is faked through the shadow ActivityManager's task list, and started activities are read from
 * the shadow application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialogB;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainPageInterceptorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkMainRouteOpensTheMainPageFirstWhenAnotherAppIsOnTopThenTheRoute() throws Exception {
        // Atomic because it is set from the callback, which runs off the test thread; the loop
        // below polls it.
        AtomicBoolean interrupted = new AtomicBoolean();
        navigateOver("com.other.app.VideoActivity", new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                interrupted.set(true);
            }
        });
        // Polls for the interrupt up to 500 times at 10 ms, five seconds in all.
        for (int i = 0; i < 500 && !interrupted.get(); i++) {
            Thread.sleep(10);
        }
        onTop(MainActivity.class.getName()); // the main page, once opened, is on top when the route goes on
        // Waits until the guide page is the next started activity, which happens only after the
        // route resumes.
        MainLooper.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null && GuideRewardStartDialogB.class.getName()
                .equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(GuideRewardStartDialogB.class.getName(), nextStarted()); // the latest first
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void checkMainRouteGoesStraightOnWhenTheAppIsOnTop() throws Exception {
        // No callback here: with MainActivity on top nothing interrupts the route, and the guide
        // page starts directly.
        navigateOver(MainActivity.class.getName(), null);
        assertEquals(GuideRewardStartDialogB.class.getName(), nextStarted());
    }

    /** Navigates to the guide reward page with checkMain while the given activity is on top. */
    private void navigateOver(String topActivity, NavCallback callback) throws Exception {
        // ARouter starts a route without a context from the Application of its first init: an earlier test's here
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static, so it is set on null once made accessible.
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
        // The top activity is set before navigating, so the route sees it when it checks.
        onTop(topActivity);
        // Setting checkMain to true is what makes the route look at the top activity.
        ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialogB").withBoolean("checkMain", true)
                .navigation(app, callback);
    }

    private void onTop(String topActivity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("any", topActivity);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the task list with one task whose top activity is the given class.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /** The page started latest. */
    private String nextStarted() throws Exception {
        // Starts can come from posted work or other threads, so the main looper runs until one is
        // queued.
        MainLooper.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Takes the entry off the shadow's list, so the following call returns the next one.
        Intent started = shadowOf(app).getNextStartedActivity();
        return started.getComponent().getClassName();
    }
}
