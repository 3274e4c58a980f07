/*
 * Debounces connectivity-change broadcasts into a single delayed message 1 on the owner's handler.
 * Each broadcast removes any pending message and posts a new one 10 seconds later, so a burst of
 * changes yields one message 10 seconds after the last change.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

class ConnectivityReceiver extends BroadcastReceiver {

    final ConnectivityHost owner;

    ConnectivityReceiver(ConnectivityHost host) {
        this.owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is passed to the analytics auto-track helper before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (owner.handler.hasMessages(1)) {
                owner.handler.removeMessages(1);
            }
            Message message = owner.handler.obtainMessage(1);
            owner.handler.sendMessageDelayed(message, 10000);
        }
    }
}
