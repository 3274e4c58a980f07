/*
 * A singleton uncaught-exception handler that writes each crash to a text file named by its time,
 * may post a notification, then passes the crash on. The setters supply the report URL,
 * interaction mode, resource ids and context before any crash. The context is needed for every
 * report, the resource bundle only in notification mode. start installs the handler once and keeps
 * the one it replaced. Any error while recording or notifying is logged and swallowed, so the
 * previous handler still gets the crash.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.obraren.tool.statistics.CrashReportSetup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The crash reporter: once started, it is the default handler of uncaught exceptions. Each crash is recorded as a
 * report file in the app's files folder (crash-reports/), told to the user as the interaction mode says (a
 * notification with the icon and texts of the resource bundle), and handed on to the handler it replaced.
 * disable() stops it.
 */
public final class CrashReportManager implements Thread.UncaughtExceptionHandler {

    private static final CrashReportManager INSTANCE = new CrashReportManager();

    private static final String CHANNEL_ID = "crash_reports";
    private static final int NOTIFICATION_ID = 0xC4A5;

    private Uri reportUrl;
    private ReportingInteractionMode interactionMode;
    private Bundle resourceBundle;
    private Context context;
    /**
     * Volatile because it is set on one thread and read on whichever thread crashes.
     */
    private volatile boolean started;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashReportManager() {
    }

    public static CrashReportManager getInstance() {
        return INSTANCE;
    }

    public void setReportUrl(Uri reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        // Skipping when already installed stops a second start from making this its own previous
        // handler, which would recurse on every crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        started = true;
    }

    public void disable() {
        // The handler stays installed; a crash then skips recording and goes only to the previous
        // handler.
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (started) {
            try {
                record(thread, throwable);
                if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                    notifyCrash();
                }
            } catch (Exception e) {
                // A missing context or resource bundle shows up here as an exception, logged
                // instead of hiding the crash.
                Log.e(CrashReportSetup.TAG, "crash report failed", e);
            }
        }
        // Runs even when disabled or when recording failed; with no previous handler, the crash
        // ends here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void record(Thread thread, Throwable throwable) throws IOException {
        File dir = new File(context.getFilesDir(), "crash-reports");
        dir.mkdirs();
        // Named by the current time in milliseconds, so the files sort in crash order.
        File report = new File(dir, System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            // The report URL is only written into the file; nothing is sent to it here.
            out.println("report url: " + reportUrl);
            out.println("thread: " + thread.getName());
            throwable.printStackTrace(out);
        }
    }

    private void notifyCrash() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Each text is a resource id stored in the bundle under a CrashReportSetup key; a missing
        // key reads as 0.
        CharSequence title = context.getText(resourceBundle.getInt(CrashReportSetup.KEY_NOTIFICATION_TITLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel; the notification title doubles as the
            // channel's name.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(resourceBundle.getInt(CrashReportSetup.KEY_NOTIFICATION_ICON))
                .setTicker(context.getText(resourceBundle.getInt(CrashReportSetup.KEY_NOTIFICATION_TICKER)))
                .setContentTitle(title)
                .setContentText(context.getText(resourceBundle.getInt(CrashReportSetup.KEY_NOTIFICATION_TEXT)))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
