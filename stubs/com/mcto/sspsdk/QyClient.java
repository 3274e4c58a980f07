package com.mcto.sspsdk;

import android.content.Context;

/** Stand-in for the iQiyi ad SDK's client (the iQiyi SDK is not served): it makes ad loaders. */
public class QyClient {

    QyClient() {
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
