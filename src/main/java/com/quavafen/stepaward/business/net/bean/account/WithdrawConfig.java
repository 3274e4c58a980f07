/*
 * Holds the withdraw page's tiers and the guide withdrawal's A/B answer as two plain fields from
 * the server. Either may be null when it is absent, and the list is neither checked nor copied
 * here.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/** The withdraw page's configuration: the tiers the user may withdraw, and the guide withdrawal's A/B. */
public class WithdrawConfig {

    /**
     * The tiers in the order the server sends them.
     */
    private List<WithdrawListBean> withdrawList;
    private JbbWithdrawAbInfo jbbWithdrawAb;

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public void setJbbWithdrawAb(JbbWithdrawAbInfo jbbWithdrawAb) {
        this.jbbWithdrawAb = jbbWithdrawAb;
    }

    /** One tier: the money paid, the coins it costs, and whether it is the new user's tier (marked). */
    public static class WithdrawListBean {

        /**
         * A flag the server sets for each tier; it is not checked against the other tiers here.
         */
        private boolean show;
        /**
         * money is the amount paid out, and coin is the price of the tier in coins.
         */
        private float money;
        private int coin;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
