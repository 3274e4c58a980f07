/*
 * Both methods go through open, which points the given intent at the page class and starts it.
 */
package com.obraren.sceneadsdk.base.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.support.functions.signFuli.SignFuliActivity;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;

/** Opens the sign-in welfare page and the lucky wheel. */
final class SupportService implements ISupportService {

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        open(context, intent, SignFuliActivity.class);
    }

    @Override
    public void openWheel(Context context, Intent intent) {
        open(context, intent, WheelActivity1.class);
    }

    private static void open(Context context, Intent intent, Class<? extends Activity> page) {
        // setClass replaces any component already in the intent. The caller's extras, action and
        // flags go to this page.
        intent.setClass(context, page);
        // A context that is not an activity needs NEW_TASK to start one. The flag is added to the
        // caller's own intent object, which is changed in place.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
