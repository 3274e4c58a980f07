/*
 * Builds a CommonDialog whose body is the formatted left-and-limit line and the tip, joined by a
 * newline. Its button dismisses the dialog, then runs the optional action.
 */
package com.quavafen.stepaward.module.dialog.withdraw;

import android.content.Context;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.view.CommonDialog;

/**
 * Tells the user that the day's withdrawals are used up: the title, the withdrawals left of the day's limit and a tip;
 * the button closes it and runs its action, where one is given.
 */
public class WithdrawExceedDialog extends CommonDialog {

    public WithdrawExceedDialog(Context context, String title, String button, int left, int limit, String tip,
                                Runnable action) {
        // left and limit fill the two format arguments of mine_withdraw_left in that order, for
        // example 2 then 5.
        super(context, title, context.getString(R.string.mine_withdraw_left, left, limit) + "\n" + tip, button,
                dialog -> {
                    // Dismissing comes first, so the dialog closes even if the action then throws.
                    dialog.dismiss();
                    if (action != null) {
                        action.run();
                    }
                });
    }
}
