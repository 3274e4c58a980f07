package com.quavafen.stepaward.business.net.bean.account;

/** The user's account as the server answers it: the coins. */
public class UserInfo {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
