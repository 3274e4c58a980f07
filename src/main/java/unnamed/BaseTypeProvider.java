package unnamed;

/** The base of TypeProvider. */
public interface BaseTypeProvider {
}
