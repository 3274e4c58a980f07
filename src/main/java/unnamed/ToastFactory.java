/*
 * Builds the toast on the application context, so it keeps no reference to a passed activity; the
 * toast is not shown here.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Makes the ad SDK's toasts, on the application context. */
public final class ToastFactory {

    private ToastFactory() {
    }

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
