package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the iQiyi ad loader (the iQiyi SDK is not served). A splash load answers on the main thread with a
 * splash made from the slot; iQiyi's code ids are numbers, and another id answers onError.
 */
public class IQYNative {

    public static final int ERROR_NO_CODE_ID = 4;

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slot.codeId == null || !slot.codeId.matches("\\d+")) {
                listener.onError(ERROR_NO_CODE_ID);
            } else {
                listener.onSplashAdLoad(new IQySplash(context, slot));
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdLoad(IQySplash splash);

        void onError(int errorCode);

        void onTimeout();
    }
}
