package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle's express (ready-rendered) ad (the Pangle SDK is not served): its view is a plain text view of
 * the slot's size that names the code id. render() answers onRenderSuccess; the view's showing on screen answers
 * onAdShow, a tap on it onAdClicked; an interstitial's showing answers onAdShow, then onAdDismiss. All on the main
 * thread.
 */
public class TTNativeExpressAd {

    private static final int INTERACTION_TYPE = 2;

    private final AdSlot adSlot;
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("Ad " + adSlot.codeId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x60, 0xA0));
        view.setMinWidth((int) (adSlot.expressWidth * density));
        view.setMinHeight((int) (adSlot.expressHeight * density));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, INTERACTION_TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Pangle renders asynchronously and may answer onRenderFail; here rendering always succeeds
     * and reports the slot's accepted size in dp, so a height of 0 is reported as 0.
     */
    public void render() {
        TTAdNative.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }

    /**
     * Pangle shows the interstitial in a dialog over the activity until the user closes it; this
     * stub ignores the activity, shows nothing and dismisses at once.
     */
    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        listener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** The stand-in's ads offer no dislike menu. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** The stand-in's ads download no apps. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
