/*
 * Answers user queries locally. No WeChat user is ever returned. The first-coin grant is a
 * one-time flag in private SharedPreferences.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** The ad SDK's user service: WeChat sign-in is not part of this build; the user's gold beans stay on the device. */
final class UserService implements IUserService {

    private static final String PREFS = "scenead_user";
    private static final String KEY_JDD_COIN = "jdd_coin";

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // Always null, so callers must handle the case of no sign-in.
        return null;
    }

    /** The first gold bean is given once: a user who has beans gets none. */
    @Override
    public void addJddFirstCoin(SceneAdPath sceneAdPath) {
        SharedPreferences prefs = SceneAdSdk.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing value reads as 0 and grants the coin. The stored 1 then makes every later call
        // do nothing.
        if (prefs.getInt(KEY_JDD_COIN, 0) == 0) {
            prefs.edit().putInt(KEY_JDD_COIN, 1).apply();
            // sceneAdPath must be non-null here, since its getters are called. Its entrance and
            // source only go to the log.
            LogUtils.logi("UserService", "first gold bean, from " + sceneAdPath.getEntrance() + " / " + sceneAdPath.getSource());
        }
    }
}
