/*
 * A one-method contract, so any string-to-string escaping rule can be passed around as a single
 * object.
 */
package unnamed;

/** Turns a string into its escaped form. */
public interface Escaper {
    String escape(String string);
}
