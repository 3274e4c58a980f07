package unnamed;

/** The callback the ad service takes when it is initialised; the code calls none of its members. */
public interface AdServiceCallback {
}
