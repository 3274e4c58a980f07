package com.mcto.sspsdk;

import android.content.Context;

/** Stand-in for the iQiyi ad SDK's entry (the iQiyi SDK is not served): started once, then it gives its client. */
public final class QySdk {

    private static QyClient client;
    private static QyCustomMade customMade;

    private QySdk() {
    }

    public static void init(Context context, QyCustomMade customMade) {
        QySdk.customMade = customMade;
        client = new QyClient();
    }

    /** The client, or null before the SDK is started. */
    public static QyClient getAdClient() {
        return client;
    }

    /** The device-id settings the SDK was started with. */
    public static QyCustomMade getCustomMade() {
        return customMade;
    }
}
