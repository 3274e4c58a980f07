/*
 * Sets up the bucket module: init stores the given Application and BucketConfig in static fields
 * that the two getters return, then initializes storage, routing, module loading, web, components
 * and networking in that order and registers a default component. In debug mode it also turns on
 * routing logs and schedules crash reporting one second later. Before init runs, both getters
 * return null.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.TaskUtils;
import com.obraren.tool.web.WebConfig;

import unnamed.ComponentManager;
import unnamed.DefaultComponent;
import unnamed.ModuleLoader;

/**
 * Global initialization of the bucket module.
 */
public class BucketInitializer {

    private static BucketConfig config;

    private static Application application;

    public static BucketConfig getConfig() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Config and application are stored before anything else, so any later step reading them
     * through the getters sees the new values; a second call overwrites both.
     */
    public static void init(Application context, BucketConfig bucketConfig) {
        config = bucketConfig;
        application = context;
        MMKV.initialize(context);
        // ARouter's log and debug switches must be set before ARouter.init to take effect, so this
        // block comes first.
        if (DebugUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(context);

        ModuleLoader.load(context);

        WebConfig.init(context);

        ComponentManager.init(context);

        NetworkInitializer.init(context);
        if (DebugUtils.isDebug()) {
            // Crash reporting starts 1000 ms after this point and only in debug mode, using the
            // same Application.
            TaskUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportSetup.initialize(context);
                }
            }, 1000L);
        }

        // register for default component
        ComponentManager.register(new DefaultComponent());
    }

    public static String getAppKey() {
        return ResourceStrings.resolve("");
    }

    /**
     * BuildConfig here is this package's class, so this returns 328.
     */
    public static int getVersionCode() {
        return BuildConfig.versionCode;
    }
}
