package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the iQiyi splash ad (the iQiyi SDK is not served): its view shows the slot's logo; the view's showing
 * on screen answers onAdShow, then onAdTimeOver when its time is up, on the main thread.
 */
public class IQySplash {

    private final ImageView view;
    private IAdInteractionListener listener;

    IQySplash(Context context, QyAdSlot slot) {
        view = new ImageView(context);
        view.setImageResource(slot.splashLogo);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                    new Handler(Looper.getMainLooper()).post(listener::onAdTimeOver);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdSkip();

        void onAdShow();

        void onAdTimeOver();
    }
}
