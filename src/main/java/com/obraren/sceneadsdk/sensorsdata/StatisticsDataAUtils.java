/*
 * Static helpers for statistics properties: merging JSON objects, reading the device id, and
 * turning a rotated screen size back into its natural width and height.
 */
package com.obraren.sceneadsdk.sensorsdata;

import android.view.Surface;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.DeviceIdUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Helpers for the properties of the SDK's statistics events. */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    /** Copies each property of source into target, over a property of the same name. */
    public static void mergeParams(JSONObject source, JSONObject target) throws JSONException {
        // A null source leaves target untouched; a null target with any key in source throws
        // NullPointerException.
        if (source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Source wins on clashes: source {a:1} merged into target {a:0, b:2} gives {a:1, b:2}.
            target.put(key, source.get(key));
        }
    }

    /** The device id the ad SDK sends with its requests. */
    public static String getDeviceId() {
        return DeviceIdUtils.getAndroidId(SceneAdSdk.getApplication());
    }

    /** The screen's width in its natural orientation, from its size in the given rotation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Rotation 90 or 270 swaps the sides: width 2340 and height 1080 at ROTATION_90 give a
        // natural width of 1080. Any other rotation value keeps the sides as given.
        return isTurned(rotation) ? height : width;
    }

    /** The screen's height in its natural orientation, from its size in the given rotation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
