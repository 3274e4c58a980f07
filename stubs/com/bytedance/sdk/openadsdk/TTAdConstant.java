package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's constants (the Pangle SDK is not served): the show scenes the code names. */
public interface TTAdConstant {

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
