package com.quavafen.stepaward.module.main.dialog;

/** Hears how a home-screen dialog ended. */
public interface DialogListener {

    /** The dialog closed; confirmed when the user chose what it asked (to leave, for the exit question). */
    void onDismissed(boolean confirmed);

    /** The user took the dialog's reward. */
    void onReward();
}
