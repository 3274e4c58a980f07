/*
 * Holds the bit characters "0" and "1" as compile-time string constants for writing bits as text.
 */
package unnamed

object BitStrings {
    const val ZERO = "0"
    const val ONE = "1"
}
