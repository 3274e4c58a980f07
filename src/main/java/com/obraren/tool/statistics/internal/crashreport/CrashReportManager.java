package com.obraren.tool.statistics.internal.crashreport;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * The crash reporter's settings, with the members CrashReportSetup calls (written by the network issue so that the
 * tool start compiles; the analytics issue gives start() and disable() their handler).
 */
public final class CrashReportManager {

    private static final CrashReportManager INSTANCE = new CrashReportManager();

    private Uri reportUrl;
    private ReportingInteractionMode interactionMode;
    private Bundle resourceBundle;
    private Context context;
    private boolean started;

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

    public void start() {
        started = true;
    }

    public void disable() {
        started = false;
    }
}
