package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** The ad SDK's user service. */
public interface IUserService {

    /** The WeChat sign-in of the user, or null when the user has not signed in with WeChat. */
    WxUserLoginResult getWxUserInfo();

    /** Gives the user the first gold bean, coming from the given entrance and source. */
    void addJddFirstCoin(SceneAdPath sceneAdPath);
}
