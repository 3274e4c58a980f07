package unnamed;

/** The result that an AsyncCallback receives. */
public interface AsyncResult {
}
