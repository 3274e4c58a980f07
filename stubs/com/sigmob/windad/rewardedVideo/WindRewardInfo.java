package com.sigmob.windad.rewardedVideo;

/** Stand-in for the Sigmob reward outcome (the Sigmob SDK is not served): whether the video was watched to its end. */
public class WindRewardInfo {

    private final boolean complete;

    WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
