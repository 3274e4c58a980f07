/*
 * Carries the Mine page's pop-up A/B answer as a flag and a count. Fields that are never set stay
 * false and 0, which means no pop-ups.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/** The A/B answer for the Mine page's pop-up (interstitial) ads: whether they pop up, and how many. */
public class ABTestMyViewPopUpsInfo {

    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
