/*
 * Tests that CrashReportSetup installs CrashReportManager as the default uncaught-exception
 * handler. A crash the manager receives is written to a file under crash-reports and posted as a
 * notification, and turning the preference off stops later reports. The manager is a singleton
 * hooked into global thread state. So each test first installs a no-op process handler, and
 * teardown disables the manager and puts the earlier handler back.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReportSetupTest {

    /**
     * Captured when the test instance is constructed, before processHandler replaces it, so
     * restoreHandler can put back the runner's own handler.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void processHandler() {
        // the process's own handler, which the reporter hands each crash on to (Android's ends the process)
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> { });
    }

    @After
    public void restoreHandler() {
        // Disabling the singleton comes before restoring the handler, so the next test starts with
        // the manager off.
        CrashReportManager.getInstance().disable();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void crashIsRecordedAndNotifiedUntilThePreferenceIsTurnedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportSetup.initialize(app);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Setup must have replaced the no-op handler with the manager singleton itself.
        assertSame(CrashReportManager.getInstance(), handler);

        // The handler is called directly on the test thread, so no thread actually dies.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("step store broke"));

        File[] reports = new File(app.getFilesDir(), "crash-reports").listFiles();
        // One crash produces exactly one file.
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("step store broke"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // the bundle's keys are hidden (empty), so every entry is the last one put: the dialog text
        assertEquals(app.getText(R.string.crash_dialog_text),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE));

        System.gc(); // the switch must outlive a collection
        // commit writes synchronously, so the change is in place before the next crash is handled.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("again"));

        // Still one file: the second crash was not recorded once the switch was off.
        assertEquals(1, new File(app.getFilesDir(), "crash-reports").listFiles().length);
    }

    @Test
    public void reporterStaysOffWhenThePreferenceIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is turned off before initialize, so the manager is never installed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();

        CrashReportSetup.initialize(app);

        // Only the manager's absence is asserted, whatever handler is left in its place.
        assertNotSame(CrashReportManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
