package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the ad SDK. */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
