/*
 * Holds one public log tag constant; the private constructor stops instantiation.
 */
package c.x.s;

/** The inside guide module: the log tag its parts write under. */
public final class InsideGuideService {

    public static final String TAG = "InsideGuide";

    private InsideGuideService() {
    }
}
