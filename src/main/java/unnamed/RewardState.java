/*
 * The flag lives only in a static field, so it starts false in each process and is lost when the
 * process ends.
 */
package unnamed;

/** Whether the user has taken the guide reward in this run of the app. */
public final class RewardState {

    private static boolean rewarded;

    private RewardState() {
    }

    public static void setRewarded(boolean rewarded) {
        RewardState.rewarded = rewarded;
    }
}
