/*
 * Callback that reports the expanded and collapsed flags together on each state change.
 */
package unnamed;

public interface StateListener {

    public void onStateChanged(boolean expanded, boolean collapsed);

}
