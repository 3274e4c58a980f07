package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/** The ad SDK's user service. */
public interface IUserService {

    /** The WeChat sign-in of the user, or null when the user has not signed in with WeChat. */
    WxUserLoginResult getWxUserInfo();
}
