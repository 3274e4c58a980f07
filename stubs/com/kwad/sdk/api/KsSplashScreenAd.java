package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou splash ad (the Kuaishou SDK is not served): its view is a plain text view; the view's
 * showing on screen answers onAdShowStart, then onAdShowEnd when its time is up, on the main thread; in a finishing
 * activity it answers onAdShowError.
 */
public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    /** The stand-in's ads carry no price of their own. */
    public int getECPM() {
        return 0;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("Kuaishou splash");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE0, 0x60, 0x20));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    listener.onAdShowError(KsFullScreenVideoAd.ERROR_NOT_SHOWN, "not shown");
                    return;
                }
                listener.onAdShowStart();
                KsAdSDK.post(listener::onAdShowEnd);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();
    }
}
