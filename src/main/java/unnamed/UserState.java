/*
 * Holds three static values that are only read, never written in this class. Each therefore keeps
 * its Java default: 0 for userType, and false for featureLocked and restricted.
 */
package unnamed;

/**
 * The user's standing with the app: the user type the analytics report, and whether the app's extras (float button,
 * calendar reminders, guide reward) are locked or restricted for the user. Nothing in the app sets them yet.
 */
public final class UserState {

    private static int userType;

    private static boolean featureLocked;

    private static boolean restricted;

    private UserState() {
    }

    public static int getUserType() {
        return userType;
    }

    public static boolean isFeatureLocked() {
        return featureLocked;
    }

    public static boolean isRestricted() {
        return restricted;
    }
}
