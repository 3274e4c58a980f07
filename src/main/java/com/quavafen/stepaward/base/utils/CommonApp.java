/*
 * Starts the app's parts in a fixed order when the process starts: routes, the tool module's
 * bucket configuration, the step counter and its worker, the ad SDK, scheduled jobs, connectivity,
 * the in-app guide and the file downloader. It keeps itself in a static field for getInstance,
 * which returns null until onCreate has run. It also gives WorkManager a default configuration,
 * which WorkManager reads on first use.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

import com.alibaba.android.arouter.register.RouteRegister;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.stepaward.business.BuildConfig;
import com.quavafen.stepaward.R;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketInitializer;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.step.StepCounterManager;
import com.quavafen.stepaward.module.step.StepPrefs;

import unnamed.AppApiPaths;
import unnamed.ConnectivityHost;
import unnamed.InsideGuideManager;
import unnamed.JobSchedulerHelper;

/** The app's Application: each part of the app is set going from onCreate. */
public class CommonApp extends Application implements Configuration.Provider {

    /** The setting that points the app at its server (a URL ending in '/'); unset, the server the code names. */
    public static final String SERVER_HOST_PROPERTY = "stepaward.server";

    /** The product id that the app's own page URLs name (UrlConstants.luckyStarMarketUrl). */
    private static final String PRODUCT_ID = "18503";

    /**
     * The channel passed to the bucket configuration.
     */
    private static final String CHANNEL = "default";

    /**
     * Set once in onCreate and never cleared.
     */
    private static CommonApp sInstance;

    public static CommonApp getInstance() {
        return sInstance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /** WorkManager starts on its first use with this configuration (no library manifest's start is merged here). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // An empty builder, so WorkManager runs with its default executor and settings.
        return new Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the calls below, so code that they run already finds getInstance non-null.
        sInstance = this;
        RouteRegister.registerAll();
        // The bucket is set up before the rest because SpUtils opens its file through
        // BucketInitializer's application. The server host is the system property when it is set,
        // otherwise AppApiPaths.baseUrl.
        BucketInitializer.init(this, BucketConfig.Builder.create()
                .setAppId(PRODUCT_ID)
                .setAppName(getString(R.string.app_name))
                .setChannel(CHANNEL)
                .setBuildType(BuildConfig.buildType)
                .setLogEnabled(BuildConfig.debugEnabled)
                .setServerHost(System.getProperty(SERVER_HOST_PROPERTY, AppApiPaths.baseUrl))
                .setMainActivity(MainActivity.class)
                .setHomeActivity(MainActivity.class)
                .build());
        StepCounterManager.getInstance(this).initialize();
        StepPrefs.scheduleStepWorker(this);
        // The ad SDK gets the same product id as the bucket configuration and the build's debug
        // flag.
        SceneAdSdk.init(this, new SceneAdParams(PRODUCT_ID, BuildConfig.debugEnabled));
        JobSchedulerHelper.scheduleJob(this);
        ConnectivityHost.start(this);
        InsideGuideManager.getInstance(this).start();
        FileDownloader.setup(this);
    }
}
