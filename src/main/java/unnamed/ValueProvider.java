/*
 * Declares a single method that returns a value of type R.
 */
package unnamed;

/**
 * 提供一个值
 **/

public interface ValueProvider<R> {
    R invoke();
}
