/*
 * Callbacks from the presenter into the guide reward page; GuideRewardPresenter calls only
 * getCoin.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/** The guide reward page as its presenter drives it. */
public interface GuideRewardView {

    void finishWatchAd();

    /** The user's account has arrived (null when it could not be had). */
    void getCoin(UserInfo userInfo);
}
