/*
 * Sizes a view to the status bar's height by looking up the platform dimension "status_bar_height"
 * by name.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The status bar's room on a page drawn below it. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Makes the view as high as the system's status bar. */
    public static void setStatusBarHeight(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // getIdentifier returns 0 when no such resource exists, and the height then becomes 0
        // instead of throwing. The view must already have layout params, or this line throws.
        params.height = id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
        view.setLayoutParams(params);
    }
}
