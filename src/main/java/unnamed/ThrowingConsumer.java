/*
 * Single-method callback that takes a Callback in accept and may throw any Throwable.
 */
package unnamed;

public interface ThrowingConsumer {
    void accept(Callback callback) throws Throwable;
}
