/*
 * Holds the account answer as plain fields with getters and setters: coins, days signed in, one
 * flag, a list of entrance names and the withdrawal notice's texts. Numbers and the flag default
 * to 0 and false, and the texts and the list to null, when the server leaves them out.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * The user's account as the server answers it: the coins, the days signed in, the invite-code entry, the activity
 * entrances and the withdrawal notice (its scrolling text and the pop-up it opens).
 */
public class UserInfo {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    private boolean showInvitedCodeButton;
    /**
     * The names of the activity entrances; null when absent, so check it before iterating.
     */
    private List<String> myViewConfigList;
    /**
     * The scrolling notice text; popUpTitle and popUpContent hold the pop-up it opens.
     */
    private String withdrawFailureContent;
    /**
     * The number of days signed in.
     */
    private int signCount;
    private String popUpTitle;
    private String popUpContent;

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public void setShowInvitedCodeButton(boolean showInvitedCodeButton) {
        this.showInvitedCodeButton = showInvitedCodeButton;
    }

    public List<String> getMyViewConfigList() {
        return myViewConfigList;
    }

    public void setMyViewConfigList(List<String> myViewConfigList) {
        this.myViewConfigList = myViewConfigList;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public void setWithdrawFailureContent(String withdrawFailureContent) {
        this.withdrawFailureContent = withdrawFailureContent;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }
}
