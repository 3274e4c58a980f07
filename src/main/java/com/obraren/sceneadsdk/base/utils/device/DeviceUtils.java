/*
 * isInstalled asks PackageManager for package info. launchApp starts the package's launcher
 * intent. installApk opens the APK in the system installer, with a content or file URI depending
 * on the Android version. Every started activity gets NEW_TASK, so any context can be passed.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** The ad SDK's app installs: is a package installed, launch it, install an APK. */
public final class DeviceUtils {

    /** The authority of the app's FileProvider (the manifest names it) that hands an APK to the installer. */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * The MIME type by which the installer recognizes an APK file.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private DeviceUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask only for the bare package info. Only a missing package throws, and that
            // becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the package's launcher activity, where it has one. */
    public static void launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher entry, and then nothing
        // happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Hands the APK to the system's installer. */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on, giving another app a file URI throws FileUriExposedException. The
            // APK is therefore shared as a content URI, with read permission granted to the
            // installer.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept a plain file URI.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        context.startActivity(intent);
    }
}
