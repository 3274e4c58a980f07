package unnamed;

/** Stand-in for the ByteDance AppLog SDK's event filter, whose package was lost (not served): a type InitConfig holds. */
public interface EventFilter {
}
