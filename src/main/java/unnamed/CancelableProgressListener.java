/*
 * Base for progress callbacks that carry a cancel flag, polled through isCancelled, while
 * subclasses implement onProgress.
 */
package unnamed;

public abstract class CancelableProgressListener {
    private boolean cancelled;

    {
        cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected abstract void onProgress(int total, long max, long downloaded);
}
