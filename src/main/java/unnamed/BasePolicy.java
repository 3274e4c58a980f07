package unnamed;

import android.content.Context;

/** A rule for what the ad SDK is asked to open: a JSON launch or an ad position. */
public abstract class BasePolicy {

    /** Whether the rule took the value (and did what it asks). */
    public abstract boolean handle(Context context, String value);
}
