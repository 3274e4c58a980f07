/*
 * The three calls a presenter gets as its screen pauses, resumes and is destroyed.
 */
package unnamed;

/** A presenter's part in its screen's life. */
public interface Lifecycle {

    void pause();

    void resume();

    void destroy();
}
