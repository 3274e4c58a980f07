package unnamed;

public interface ThrowingConsumer {
    void accept(Callback2 callback) throws Throwable;
}
