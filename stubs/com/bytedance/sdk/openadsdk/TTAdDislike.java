package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's dislike menu (the Pangle SDK is not served): the callback type the code hands in. */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
