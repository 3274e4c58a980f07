/*
 * Combines an Observer of T and a ResultObserver of R in one type.
 */
package unnamed;

public interface ConvertingObserver<T, R> extends Observer<T>, ResultObserver<R> {
}
