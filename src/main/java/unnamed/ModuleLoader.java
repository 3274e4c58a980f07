/*
 * Keeps the application passed at start in a static field, replacing any earlier one; nothing else
 * is loaded.
 */
package unnamed;

import android.app.Application;

/** Loads the tool module's modules at the tool start: none is named, so it keeps the application. */
public final class ModuleLoader {

    private static Application application;

    private ModuleLoader() {
    }

    public static void load(Application app) {
        application = app;
    }
}
