/*
 * Shows a text as a short toast; Android requires the calling thread to have a looper, normally
 * the main thread.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
