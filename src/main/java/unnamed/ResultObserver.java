package unnamed;

/** The side of a ConvertingObserver that yields results of type R. */
public interface ResultObserver<R> {
}
