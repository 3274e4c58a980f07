/*
 * Both flags go into one line under the "StepCounter" tag, so a requested but failed sensor start
 * reads true, then false.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.Logger;

/** The step counting's log. */
public final class StepLogger {

    private static final String TAG = "StepCounter";

    private StepLogger() {
    }

    public static void logInit(boolean requested, boolean successful) {
        Logger.log(TAG, "step counting requested: " + requested + ", sensor counting: " + successful);
    }
}
