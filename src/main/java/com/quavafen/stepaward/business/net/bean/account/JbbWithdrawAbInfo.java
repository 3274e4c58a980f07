/*
 * Carries the guide withdrawal's A/B answer as plain fields: the amount, the group, two texts, a
 * countdown in seconds and a flag saying whether it can be withdrawn. This class does not link
 * countDownSecs to canWithdraw; readers decide how to use the two together.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * The guide withdrawal of the withdraw page (its A/B group and texts): the money, and the seconds left before it may
 * be withdrawn.
 */
public class JbbWithdrawAbInfo {

    /**
     * A float, so an amount such as 0.3 is held only approximately; round it when formatting or
     * comparing.
     */
    private float money;
    private String group;
    private String content;
    private String buttonText;
    /**
     * In seconds, not milliseconds: a millisecond timer needs it times 1000, so 90 becomes 90000.
     */
    private long countDownSecs;
    private boolean canWithdraw;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public long getCountDownSecs() {
        return countDownSecs;
    }

    public void setCountDownSecs(long countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }
}
