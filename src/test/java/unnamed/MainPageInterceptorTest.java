package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialogB;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainPageInterceptorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkMainRouteOpensTheMainPageFirstWhenAnotherAppIsOnTop() throws Exception {
        assertEquals(MainActivity.class.getName(), navigateOver("com.other.app.VideoActivity"));
    }

    @Test
    public void checkMainRouteGoesStraightOnWhenTheAppIsOnTop() throws Exception {
        assertEquals(GuideRewardStartDialogB.class.getName(), navigateOver(MainActivity.class.getName()));
    }

    /** Navigates to the guide reward page with checkMain while the given activity is on top; the page started. */
    private String navigateOver(String topActivity) throws Exception {
        // ARouter starts a route without a context from the Application of its first init: an earlier test's here
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("any", topActivity);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));

        ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialogB").withBoolean("checkMain", true)
                .navigation(app);
        MainLooper.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        return started.getComponent().getClassName();
    }
}
