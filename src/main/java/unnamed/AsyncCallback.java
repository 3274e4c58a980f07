/*
 * Callback with one hook taking an AsyncResult and one completion hook.
 */
package unnamed;

public interface AsyncCallback {


    void onResult(AsyncResult result);

    void onComplete();
}
