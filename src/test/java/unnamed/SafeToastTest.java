/*
 * Shows that HandlerWrapper passes messages on to the handler it wraps and that an exception
 * thrown while one message is handled does not stop the next. Message 1 throws and message 2 is
 * recorded, so only [2] must remain after the main looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeToastTest {

    @Test
    public void aWrappedHandlerCatchesACrashInAMessageAndGoesOn() {
        List<Integer> handled = new ArrayList<>();
        Handler toastHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    throw new IllegalStateException("window token gone");
                }
                handled.add(msg.what);
            }
        };
        Handler wrapper = new HandlerWrapper(toastHandler);
        wrapper.sendEmptyMessage(1);
        wrapper.sendEmptyMessage(2);
        // Both messages are queued before the idle, so they run in the order they were sent,
        // within one pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(2), handled);
    }
}
