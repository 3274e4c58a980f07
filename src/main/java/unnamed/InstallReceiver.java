/*
 * Listens for two decoded broadcast actions with a decoded data scheme, and posts an InstallTask
 * to the main thread for each matching intent that carries data. The task reads a package name
 * from the intent data. If it equals InsideGuideManager's target package and the config has a
 * non-empty target, the task reports an event with the package and target, then launches that
 * package. register must be called with a context before any broadcast can arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import c.x.s.InsideGuideService;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广播接收器，收到指定广播后处理引导应用的上报与打开
 */
final class InstallReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = InsideGuideService.TAG;

    @Override
    public void onReceive(Context appContext, Intent intent) {
        // The tracking helper sees every broadcast, before any filtering.
        PushAutoTrackHelper.onBroadcastReceiver(this, appContext, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        // Both actions get the same handling.
        if (action.equals(ResourceStrings.decode(""))
                || action.equals(ResourceStrings.decode(""))) {

            LogUtils.logd(LOG_TAG, ResourceStrings.decode(""));
            // The data is required because InstallTask takes the package name from it.
            if (appContext == null || intent.getData() == null) {
                return;
            }

            MainThreadExecutor.post(new InstallTask(appContext, intent));
        }
    }

    void register(Context appContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ResourceStrings.decode(""));
        filter.addAction(ResourceStrings.decode(""));
        // Only intents whose data URI uses this scheme match the filter.
        filter.addDataScheme(ResourceStrings.decode(""));

        //设置优先级
        filter.setPriority(1000);
        appContext.registerReceiver(this, filter);
    }

    static class InstallTask implements Runnable {
        private final Context appContext;
        private final Intent intent;

        InstallTask(Context appContext, Intent intent) {
            this.appContext = appContext;
            this.intent = intent;
        }

        @Override
        public void run() {
            // The scheme-specific part of the data URI is taken as the package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName == null) {
                return;
            }

            InsideGuideManager manager = InsideGuideManager.getInstance(appContext);
            // 是引导的目标应用
            if (packageName.equals(manager.getTargetPackageName())) {
                LogUtils.logd(LOG_TAG, ResourceStrings.decode(""));

                ConfigState state = manager.getConfig();
                // A missing config or an empty target means nothing is reported or launched.
                String target = state == null ? null : state.getTarget();
                if (TextUtils.isEmpty(target)) {
                    return;
                }
                // 上报
                EventTracker.getInstance().setEvent(ResourceStrings.decode(""))
                        .setPackageName(packageName)
                        .setTarget(target).report();
                // The app is launched only after the event has been reported.
                DeviceUtils.launchApp(appContext, packageName);
            }
        }
    }
}
