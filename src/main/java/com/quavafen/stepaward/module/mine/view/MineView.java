/*
 * The callbacks a Mine page presenter makes: account and withdraw tier updates, the end of refresh
 * and load-more, empty and error states, and each way a withdrawal can fail.
 */
package com.quavafen.stepaward.module.mine.view;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/** The Mine page as its presenter sees it: the account, the withdraw tiers, and the answers of a withdrawal. */
public interface MineView {

    void withdrawFail(String title, String content);

    void showError();

    void finishRefresh();

    void finishLoadMore();

    void withdrawExceedLimit(float money, int withdrawCount, int limitCount);

    void balanceNotEnough(String title, String description);

    void commonNetworkFail(String msg);

    void showEmpty();

    void updateUserInfo(UserInfo userInfo);

    void updateWithdrawConfig(WithdrawConfig withdrawConfig);

    void showFloatJinDouView();
}
