/*
 * Carries the guide reward as one text value, which MainActivity passes unchanged to the guide
 * reward page's route.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/** The new user's guide reward that the guide reward page offers. */
public class GuideRewardInfo {

    private String reward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
