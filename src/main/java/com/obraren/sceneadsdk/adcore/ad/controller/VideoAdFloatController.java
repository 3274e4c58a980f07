/*
 * A singleton that keeps at most one tip TextView on the top activity's window. showTip first
 * removes any previous tip, then adds a new one to the decor view unless the text is empty or no
 * activity is on top. hideTip detaches the view and drops the reference.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/** Shows a tip over the screen while a video ad plays (the AdWorkerParams' video tips), and hides it. */
public final class VideoAdFloatController {

    private static VideoAdFloatController instance;

    /**
     * Held so the next showTip or hideTip can remove it; while held, it keeps its activity
     * reachable.
     */
    private TextView tipView;

    private VideoAdFloatController() {
    }

    /**
     * The context is not kept; only the single instance matters.
     */
    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            instance = new VideoAdFloatController();
        }
        return instance;
    }

    public void showTip(String tips) {
        // Runs before the early return, so an empty tip still clears the one being shown.
        hideTip();
        Activity activity = TextUtils.isEmpty(tips) ? null : ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        tipView = new TextView(activity);
        tipView.setText(tips);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tipView);
    }

    public void hideTip() {
        ViewUtils.removeParent(tipView);
        tipView = null;
    }
}
