/*
 * One varargs method, so a caller can pass any number of arguments to the page's script.
 */
package unnamed;

/** Calls the web page's script with the given arguments. */
public interface JsCallback {

    void callJs(Object... msg);
}
