/*
 * Builds and shows the dialog at once. The OK button has a null listener, so it just closes the
 * dialog, and the context must be able to show windows, as an Activity can.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** Tells the user something in a plain dialog. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(Context context, String title, String content) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
