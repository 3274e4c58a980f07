package unnamed;

/** The user's standing with the app. Only the member the analytics read; the main-screen issue adds the rest. */
public final class UserState {

    private static int userType;

    private UserState() {
    }

    public static int getUserType() {
        return userType;
    }
}
