/*
 * A singleton created on first use that stores one visibility flag. The Context passed to
 * getInstance is not kept.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/** Keeps whether the sign-in tab is the one on screen, for the sign-in's timed prompts. */
public final class SignTimerController {

    private static SignTimerController instance;

    private boolean signTabVisible;

    private SignTimerController() {
    }

    /**
     * Synchronized so that two first callers cannot each create an instance. Every later call
     * returns the same object.
     */
    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController();
        }
        return instance;
    }

    public void setSignTabVisible(boolean signTabVisible) {
        this.signTabVisible = signTabVisible;
    }
}
