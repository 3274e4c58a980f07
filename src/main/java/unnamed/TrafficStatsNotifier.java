/*
 * Passes traffic-stats events to web pages through SceneAdSdk.notifyWebPageMessage as JSON
 * strings. One static callback receives onReady from notifyStart and init from setEnabled. The
 * static enabled flag gates coin and limit messages, but traffic-usage messages go out regardless.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量统计通知类
 */
public class TrafficStatsNotifier {

    /**
     * The flag starts false, so coin and limit messages are dropped until setEnabled(true) is
     * called.
     */
    private static boolean enabled;

    public interface Callback {

        void onReady();

        void init();
    }

    /**
     * Only one callback is held, and each setCallback replaces the last. Until one is set,
     * notifyStart and setEnabled skip the callback.
     */
    private static Callback callback;

    public static void setCallback(Callback callback) {
        TrafficStatsNotifier.callback = callback;
    }

    public static void notifyStart() {
        if (callback != null) {
            callback.onReady();
        }
    }

    public static void disable() {
        enabled = false;
    }

    /**
     * init runs on every call, even when the flag is being turned off.
     */
    public static void setEnabled(boolean enabled) {
        TrafficStatsNotifier.enabled = enabled;
        if (TrafficStatsNotifier.callback != null) {
            TrafficStatsNotifier.callback.init();
        }
    }

    public static void notifyNetworkTraffic(String todayTotal, String todayUpload, String todayDownload) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The values are stored under keys that differ from their parameter names: total goes
            // under type, upload under name and download under usage.
            jsonObject.put("type", todayTotal);
            jsonObject.put("name", todayUpload);
            jsonObject.put("usage", todayDownload);
            SceneAdSdk.notifyWebPageMessage("AppNetworkTrafficChanged", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知页面加币
     */
    public static void notifyAddCoin() {
        // When disabled, the page gets no message at all, not even an empty one.
        if (enabled) {
            SceneAdSdk.notifyWebPageMessage("AppTrafficStatsAddCoin", "");
        }
    }

    /**
     * 告知页面流量金币是否已达上限
     * @param isReach 是否达到上限
     */
    public static void notifyReachLimit(boolean isReach) {
        if (enabled) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isReach", isReach);
                SceneAdSdk.notifyWebPageMessage("AppTrafficStatsReachLimit", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
