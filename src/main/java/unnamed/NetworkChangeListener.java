/*
 * Callback for network connection and disconnection events, each with network info.
 */
package unnamed;

import android.net.NetworkInfo;

public interface NetworkChangeListener {

    void onNetworkConnected(NetworkInfo info);

    void onNetworkDisconnected(NetworkInfo info);

}
