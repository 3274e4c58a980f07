/*
 * Toast subclass whose static hookHandler uses reflection to replace the handler inside a toast's
 * internal object with a HandlerWrapper around the original. The fields are looked up once in the
 * static initializer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.xmbranch.app.ResourceStrings;

import java.lang.reflect.Field;

/**
 * 通过反射将 Toast 内部的 Handler 替换为 HandlerWrapper
 */
public class SafeToast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // If the lookup fails, both fields stay null, and each later hookHandler call throws an
        // exception that its catch prints and ignores.
        try {
            tnField = Toast.class.getDeclaredField(ResourceStrings.decode(""));
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField(ResourceStrings.decode(""));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }


    public SafeToast(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        try {
            Object ttObj = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(ttObj);
            handlerField.set(ttObj, new HandlerWrapper(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
