/*
 * Keeps its settings in static fields and sets initialized only in init. registerCallbacks and the
 * two setters just store values, and nothing checks whether they come before or after init.
 */
package unnamed;

import android.app.Application;

/**
 * Facade of the OS component that the tool module's OS service starts: it keeps the settings it is given and
 * reports whether it was started.
 */
public final class ComponentFacade {

    private static Application application;
    private static String appKey;
    private static String appSecret;
    private static String appName;
    private static boolean internal;
    private static boolean oaEnabled;
    private static boolean logcatEnabled;
    private static boolean initialized;

    private ComponentFacade() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Stores only the application; init and this method overwrite each other's value, so the later
     * call wins.
     */
    public static void registerCallbacks(Application app) {
        application = app;
    }

    public static void setOAEnabled(boolean enabled) {
        oaEnabled = enabled;
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    /**
     * Calling it again overwrites the key, secret, name and flag, and initialized stays true.
     */
    public static void init(Application app, String key, String secret, String versionCode, boolean isInternal,
                            String name) {
        application = app;
        appKey = key;
        appSecret = secret;
        internal = isInternal;
        appName = name;
        initialized = true;
    }
}
