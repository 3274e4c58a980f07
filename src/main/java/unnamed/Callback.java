package unnamed;

/** The callback that a ThrowingConsumer accepts. */
public interface Callback {
}
