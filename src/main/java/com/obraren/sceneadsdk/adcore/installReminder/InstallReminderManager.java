/*
 * An eager singleton that, given an InstallAppData, starts an APK install only when its package is
 * absent and its file exists.
 */
package com.obraren.sceneadsdk.adcore.installReminder;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.quavafen.stepaward.base.utils.CommonApp;

import java.io.File;

/** Reminds the user to install a downloaded APK. */
public final class InstallReminderManager {

    private static final InstallReminderManager INSTANCE = new InstallReminderManager();

    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        return INSTANCE;
    }

    /** Where the APK's package is not installed yet and its file is there, offers the install. */
    public void scan(InstallAppData data) {
        // Uses the app-wide context from CommonApp, so scan needs no context from its caller.
        Context context = CommonApp.getInstance();
        // new File throws a NullPointerException if getFilePath returns null.
        File apk = new File(data.getFilePath());
        // The installed check runs first. isFile is false for a missing path or a directory, so
        // either case skips the install.
        if (!DeviceUtils.isInstalled(context, data.getPackageName()) && apk.isFile()) {
            DeviceUtils.installApk(context, apk);
        }
    }
}
