/*
 * Declares only the timer contract; no timing is done here.
 */
package unnamed;

/** Runs a TimeoutListener once after its delay. */
interface DelayController {

    /** Whether the delay has passed since the last schedule. */
    boolean isExecuted();

    void schedule();

    void cancel();
}
