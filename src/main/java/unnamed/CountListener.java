/*
 * The count is a long, so totals past the int range still fit.
 */
package unnamed;

/** Told how many bytes a CountingInputStream has read so far. */
public interface CountListener {

    void onCount(long count);
}
