/*
 * Builder wraps an AlertDialog.Builder whose only button is OK, with no listener, so tapping it
 * just closes the dialog. setTitle and setContent chain. build creates the dialog without showing
 * it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** A plain pop-up: a title, a text and an OK button. */
public final class PopupDialogHelper {

    private PopupDialogHelper() {
    }

    public static final class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, null);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setContent(String content) {
            builder.setMessage(content);
            return this;
        }

        public AlertDialog build() {
            return builder.create();
        }
    }
}
