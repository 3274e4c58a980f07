/*
 * A static holder set by init: it keeps the Application and SceneAdParams for the rest of the SDK
 * and starts QySdk with a DeviceInfoProvider. The getters read the static fields with no null
 * check, so isDebug and getPrdid throw a NullPointerException if called before init. The other
 * helpers forward behaviour reports to ConfigRequester, open URLs through an intent, and post
 * web-page messages on EventBus's default bus.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mcto.sspsdk.QySdk;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigRequester;
import unnamed.DeviceInfoProvider;

/** The ad SDK's entry: started once by the app with its parameters; the SDK's parts read them from here. */
public final class SceneAdSdk {

    /**
     * Null until init. A second init overwrites both fields and calls QySdk.init again.
     */
    private static Application application;
    private static SceneAdParams params;

    private SceneAdSdk() {
    }

    public static void init(Application application, SceneAdParams params) {
        SceneAdSdk.application = application;
        SceneAdSdk.params = params;
        // Runs after the fields are stored, so code reached from QySdk.init can already read
        // getApplication and getParams.
        QySdk.init(application, new DeviceInfoProvider(application));
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params.isDebug();
    }

    public static String getPrdid() {
        return params.getPrdid();
    }

    /** The device's advertising ids, from the device-id service of the phone's maker; null: none on this machine. */
    public static MdidInfo getMdidInfo() {
        return null;
    }

    /** Tells the ad server of a user behaviour (its type and value), e.g. 7: a video ad loaded, with its eCPM. */
    public static void triggerBehavior(int type, String value) {
        ConfigRequester.getInstance().uploadBehavior(type, value);
    }

    /** Opens the page the SDK is asked to launch, given by its URL, where the device has an app for it. */
    public static void launch(Context context, String launchParams) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the Application, start the
        // page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchParams)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the URL, nothing happens, instead of startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** Hands a message to the SDK's open web pages, which subscribe to it on the EventBus. */
    public static void notifyWebPageMessage(String type, String content) {
        // Delivered to whichever EventBus subscribers for WebPageMessage are registered; with none
        // registered, no page gets it.
        EventBus.getDefault().post(new WebPageMessage(type, content));
    }

    /** A message for the SDK's web pages: its type and content. */
    public static class WebPageMessage {

        private final String type;
        private final String content;

        WebPageMessage(String type, String content) {
            this.type = type;
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
