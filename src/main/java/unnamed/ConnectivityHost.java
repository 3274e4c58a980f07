/*
 * start builds the host on the application context and registers a ConnectivityReceiver for it.
 * The receiver sends to handler, whose callback runs on the main looper and logs the active
 * network's type or "disconnected".
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Owner of the connectivity receiver: once the network has stayed quiet for 10 s after a change, the receiver sends
 * message 1 to this handler, which reads and logs the network's state.
 */
public final class ConnectivityHost {

    private static final String TAG = "ConnectivityHost";

    /**
     * Package-visible so the receiver can send to it; every message, whatever its what, takes the
     * same path.
     */
    final Handler handler;

    private ConnectivityHost(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callback returns true, so Handler.handleMessage is never reached. The manager is
        // looked up once and reused for every message.
        handler = new Handler(Looper.getMainLooper(), message -> {
            NetworkInfo info = manager.getActiveNetworkInfo();
            LogUtils.logi(TAG, info != null && info.isConnected() ? "connected: " + info.getTypeName() : "disconnected");
            return true;
        });
    }

    /** Registers the receiver for connectivity changes with the app's context. */
    public static ConnectivityHost start(Context context) {
        ConnectivityHost host = new ConnectivityHost(context.getApplicationContext());
        // Each call to start registers one more receiver, each with its own host.
        context.getApplicationContext().registerReceiver(new ConnectivityReceiver(host),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return host;
    }
}
