/*
 * Boots the app under Robolectric outside a normal test run and reports what its first screen
 * shows. main prints the shared BackendServer's URL and then runs only the start method through
 * JUnitCore, so the Robolectric runner still builds the sandbox and the manifest's Application.
 * start looks up the launcher Activity, sets it up, and runs the main looper until the server has
 * stopped getting requests. It then prints the visible texts and writes the window to a PNG. The
 * BackendServer singleton is the only state main and start share.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/**
 * Starts the app as its host does (README): the backend stand-in is started and the app pointed at it, Robolectric
 * creates the Application from the manifest, the launcher Activity is started, the main looper runs; the texts on
 * screen are printed and the window is written to target/screen.png. Run with {@code mvn -q test-compile exec:exec@start}; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        System.out.println("Backend stand-in at " + BackendServer.shared().url());
        // Request.method limits the run to start, while the class's @RunWith annotation still
        // makes Robolectric the runner.
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when start passed, and System.exit ends the JVM even if
        // threads the app or server started are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher Activity is declared;
        // getComponent on the next line would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached before the looper is run.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Answers to the app's startup requests are applied only while the looper runs, so the
        // screen is read after the server goes quiet.
        runUntilTheServerIsQuiet();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + context.getClass().getSimpleName() + " and " + launcher.getSimpleName());
        printTexts(root);
        writePng(root, "target/screen.png");
    }

    /** Runs the main looper until the backend stand-in has had no new request for half a second (10 s at most). */
    private static void runUntilTheServerIsQuiet() throws InterruptedException {
        // The deadline is checked only between rounds, so the method can run up to one extra round
        // of about half a second past 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        int calls;
        do {
            // This is the request count before the round; if 50 rounds of idle plus 10 ms sleep
            // add no call, the loop ends.
            calls = BackendServer.shared().calls().size();
            for (int i = 0; i < 50; i++) {
                // idle runs every task already due on the paused main looper, and the sleep gives
                // background work time to post new tasks.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } while (calls != BackendServer.shared().calls().size() && System.currentTimeMillis() < end);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, and TextViews with empty
        // text print nothing.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recursion is depth first in child index order, so the lines follow the order of the view
        // tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, String path) throws IOException {
        // The decor view's laid-out size is used, and createBitmap throws IllegalArgumentException
        // if the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect, and try-with-resources closes
            // the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + path + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
