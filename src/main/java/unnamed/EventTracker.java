/*
 * Reports analytics events. Every path ends in the static track(event, JSONObject), which logs the
 * event with its properties and then hands both to SensorsStatistics.track. The static helpers
 * each make a fresh builder, put one key and report at once. Other callers chain setters on
 * getInstance() and finish with report().
 */
package unnamed;

import com.obraren.tool.statistics.SensorsStatistics;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's event reporter: every event goes with its properties to the log and to the analytics SDK. The static calls report the
 * app's page and click events; the builder ({@link #getInstance()}) reports one event of the inside guide.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * Owned by one builder instance; getInstance() always returns a new one, so properties never
     * carry over from one report to the next.
     */
    private final JSONObject properties = new JSONObject();
    private String event;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return new EventTracker();
    }

    public EventTracker setEvent(String event) {
        this.event = event;
        return this;
    }

    public EventTracker setTaskName(String taskName) {
        return put("task_name", taskName);
    }

    public EventTracker setPackageName(String packageName) {
        return put("package_name", packageName);
    }

    public EventTracker setTarget(String target) {
        return put("target", target);
    }

    /**
     * Sends whatever event and properties were set so far; report() can be called again, and it
     * resends the same object.
     */
    public void report() {
        track(event, properties);
    }

    /**
     * A JSONException is only logged and the builder is still returned, so a bad value drops just
     * that key while the chain goes on.
     */
    private EventTracker put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    public static void track(String event) {
        track(event, new JSONObject());
    }

    public static void track(String event, String value) {
        // Each helper stores its argument under one fixed key, for example track("x", "y") sends
        // {"value":"y"} under event "x".
        getInstance().setEvent(event).put("value", value).report();
    }

    public static void trackClick(String event, String element) {
        getInstance().setEvent(event).put("click", element).report();
    }

    public static void trackProgress(String event, int progress) {
        getInstance().setEvent(event).put("progress", progress).report();
    }

    public static void track(String event, JSONObject properties) {
        // The event is logged before it is handed to the statistics call, so it shows in the log
        // even if that call fails.
        LogUtils.logi(TAG, event + " " + properties);
        SensorsStatistics.track(event, properties);
    }
}
