/*
 * onBaselineSet receives the server's count as an int; onResume carries no data.
 */
package unnamed;

/** Hears the step count request: the server's count of today's steps, or that its retries ran out. */
public interface StepListener {

    void onBaselineSet(int baselineStep);

    void onResume();
}
