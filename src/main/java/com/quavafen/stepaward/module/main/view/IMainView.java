/*
 * The callbacks a home-screen presenter uses to drive the tabs, the float button, the guide reward
 * page and the exit.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/** The home screen as MainTabPresenter drives it. */
public interface IMainView {

    /** Shows the tabs; hasTabs once a cached tab list with tabs has been read. */
    void updateTabView(List<MainTabBean> tabs, boolean hasTabs);

    void isShowFloatBtn(boolean show);

    /**
     * Sets the float button's count and, in MainActivity, also shows the button.
     */
    void initFloatBtn(int times);

    /** Opens the guide reward page with the reward; null when there is none to offer. */
    void onGuideRewardDialog(GuideRewardInfo info);

    /**
     * Ends the screen once the presenter's exit handling is done.
     */
    void trulyFinish();
}
