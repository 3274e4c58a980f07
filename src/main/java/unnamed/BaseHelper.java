package unnamed;

/** The base of the SDK's helper classes. */
public class BaseHelper {
}
