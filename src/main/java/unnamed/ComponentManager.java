/*
 * A static registry: init stores the application, and register appends to one list shared by the
 * whole process.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Keeps the application and the components registered with the tool module. */
public final class ComponentManager {

    private static Application application;

    /**
     * A plain ArrayList with no locking; registering a component twice keeps both entries, in call
     * order.
     */
    private static final List<DefaultComponent> components = new ArrayList<>();

    private ComponentManager() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void register(DefaultComponent component) {
        components.add(component);
    }
}
