/*
 * Package-private helpers: shared empty arrays to reuse instead of allocating, a binary search
 * over the first size ints of a sorted array, and a string conversion that keeps nulls.
 */
package unnamed;

final class ArrayUtils{
    static final boolean[] EMPTY_BOOLEANS = new boolean[0];

    static final int[] EMPTY_INTS = new int[0];

    static final long[] EMPTY_LONGS = new long[0];

    static final Object[] EMPTY_OBJECTS = new Object[0];

    static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // When the value is absent, this returns the bitwise complement of its insertion point,
        // which is always negative; searching 5 in [1,3,7] ends with lo=2 and returns -3.
        return ~lo;
    }

    /** Each value's toString(), null staying null. */
    static String[] toStringArray(Object[] values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = values[i] != null ? values[i].toString() : null;
        }
        return strings;
    }
}
