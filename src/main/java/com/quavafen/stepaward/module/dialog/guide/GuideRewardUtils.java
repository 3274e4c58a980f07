/*
 * Holds two static values shared across the process: a guide-finished flag that callers set, and a
 * progress count that callers read.
 */
package com.quavafen.stepaward.module.dialog.guide;

/** The new user's guide: whether it has been gone through, and the progress count that its events report. */
public final class GuideRewardUtils {

    private static boolean finishGuide;

    private GuideRewardUtils() {
    }

    public static void setIsFinishGuide(boolean finishGuide) {
        GuideRewardUtils.finishGuide = finishGuide;
    }

    private static int sProgressCount;

    public static int getsProgressCount() {
        return sProgressCount;
    }
}
