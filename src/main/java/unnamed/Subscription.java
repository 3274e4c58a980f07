package unnamed;

/** The subscription that an Observer receives in onSubscribe. */
public interface Subscription {
}
