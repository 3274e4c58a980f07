package unnamed;

public interface ThrowingConsumer {
    void accept(Callback callback2) throws Throwable;
}
