/*
 * A platform AlertDialog that shows the reward text as its message. Its only button is labelled
 * with the platform's OK string and dismisses the dialog.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.AlertDialog;

/** The new user's guide: the reward waiting for them, and a button that closes it. */
public class NewUserGuideDialog extends AlertDialog {

    public NewUserGuideDialog(Activity activity, String reward) {
        super(activity);
        setMessage(reward);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
