/*
 * Declares a helper that adds nothing of its own to BaseHelper.
 */
package unnamed;

public class PlaceholderHelper extends BaseHelper {
}
