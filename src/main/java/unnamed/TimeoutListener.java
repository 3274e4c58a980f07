/*
 * The controller reads the delay in milliseconds and calls onTimeout after it has passed.
 */
package unnamed;

/** What a DelayController runs: its delay, and the call when the delay has passed. */
interface TimeoutListener {

    long getDelayMillis();

    void onTimeout();
}
