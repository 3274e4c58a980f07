/*
 * Detaches a view from its parent so it can be added elsewhere. A null view, or a parent that is
 * not a group, is left as is.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the ad SDK. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Takes the view out of the group that holds it, if any. */
    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
