/*
 * Extends ZXing's OneDReader with the row decoding that the EAN/UPC formats share. decodeRow finds
 * a start guard with quiet space before it, lets the subclass decode the digits and find the end
 * guard, then checks the quiet zone after it, the length and the checksum. The tables hold each
 * digit's module widths in both parities, which decodeDigit and findGuardPattern match against
 * measured runs using ZXing's variance test.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

/** The EAN/UPC module tables and the decoding steps that the EAN/UPC readers share. */
public abstract class EanTables extends OneDReader {

    /**
     * Limits for patternMatchVariance: a candidate matches only if its average variance is below
     * 0.48 and no single run is off by more than 0.7 of a module.
     */
    private static final float MAX_AVG_VARIANCE = 0.48f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Start and end guard: bar, space, bar. */
    static final int[] START_END_PATTERN = {1, 1, 1};
    /** Middle guard: space, bar, space, bar, space. */
    static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /** Odd-parity ("L") digits: module widths, space first. */
    static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };
    /** The L digits (0-9) followed by the even-parity ("G") digits (10-19), each an L pattern reversed. */
    static final int[][] DIGIT_PATTERNS = new int[20][];

    static {
        // Fills indices 10 to 19 by reversing each L pattern. Digit 0's {3,2,1,1} becomes
        // {1,1,2,3} at index 10, so an index minus 10 gives the digit.
        for (int i = 0; i < 10; i++) {
            int[] l = L_PATTERNS[i];
            DIGIT_PATTERNS[i] = l;
            DIGIT_PATTERNS[i + 10] = new int[] {l[3], l[2], l[1], l[0]};
        }
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        int[] startRange = findStartGuardPattern(row);
        StringBuilder result = new StringBuilder(20);
        int endStart = decodeMiddle(row, startRange, result);
        int[] endRange = decodeEnd(row, endStart);
        // a quiet zone as wide as the end guard must follow it
        int quietEnd = endRange[1] + (endRange[1] - endRange[0]);
        // quietEnd must stay inside the row. An end guard spanning 95 to 98 needs pixels 98 to 100
        // white and a row wider than 101.
        if (quietEnd >= row.getSize() || !row.isRange(endRange[1], quietEnd, false)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String text = result.toString();
        // Anything shorter than 8 digits is rejected as a format error before the checksum is
        // tried.
        if (text.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (!checkChecksum(text)) {
            throw ChecksumException.getChecksumInstance();
        }
        // The result points are the midpoints of the two guards on this row; a guard from 10 to 13
        // gives x 11.5.
        return new Result(text, null, new ResultPoint[] {
                new ResultPoint((startRange[0] + startRange[1]) / 2.0f, rowNumber),
                new ResultPoint((endRange[0] + endRange[1]) / 2.0f, rowNumber)}, getBarcodeFormat());
    }

    /** Finds the start guard that has a quiet zone of its own width before it. */
    private static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
        // Each miss resumes the search at the end of the rejected guard. findGuardPattern throws
        // NotFoundException once the row runs out, and that is what ends this loop.
        int next = 0;
        while (true) {
            int[] range = findGuardPattern(row, next, false, START_END_PATTERN);
            // A guard at 20 to 23 needs pixels 17 to 19 white. A guard at 2 to 5 gives quietStart
            // -1 and is skipped.
            int quietStart = range[0] - (range[1] - range[0]);
            if (quietStart >= 0 && row.isRange(quietStart, range[0], false)) {
                return range;
            }
            next = range[1];
        }
    }

    /**
     * Finds {@code pattern} at or after {@code rowOffset}; {@code whiteFirst} tells whether it starts with a space.
     * Returns the start and end offsets.
     */
    static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws NotFoundException {
        int width = row.getSize();
        int[] counters = new int[pattern.length];
        int offset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int patternStart = offset;
        int counter = 0;
        boolean white = whiteFirst;
        for (int x = offset; x < width; x++) {
            // A pixel that differs from white continues the current run (a bar while white is
            // false), so it only lengthens that count.
            if (row.get(x) != white) {
                counters[counter]++;
                continue;
            }
            if (counter == pattern.length - 1) {
                if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                    return new int[] {patternStart, x};
                }
                // slide on by one bar and one space
                patternStart += counters[0] + counters[1];
                // Drops the first bar and space by shifting the counts left by two. For a
                // three-run pattern, {a,b,c} becomes {c,0,0}, and the new run is then counted in
                // counters[1].
                System.arraycopy(counters, 2, counters, 0, counter - 1);
                counters[counter - 1] = 0;
                counters[counter] = 0;
                counter--;
            } else {
                counter++;
            }
            counters[counter] = 1;
            white = !white;
        }
        // Also reached when a pattern's last run touches the row's end, because matching happens
        // only when a run ends.
        throw NotFoundException.getNotFoundInstance();
    }

    /** Reads one digit's four runs at {@code rowOffset} into {@code counters}; returns the best matching index. */
    static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        // ZXing's recordPattern fills counters with the next counters.length runs and throws
        // NotFoundException if the row ends first.
        recordPattern(row, rowOffset, counters);
        // Starts at the threshold, so only a variance below 0.48 can win; on a tie, the lower
        // index is kept.
        float best = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < best) {
                best = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return bestMatch;
    }

    /** The standard EAN/UPC check: weights 3 and 1 from the right, check digit included, sum to a multiple of 10. */
    protected boolean checkChecksum(String s) throws FormatException {
        int sum = 0;
        // For 96385074, the digits from the right (4,7,0,5,8,3,6,9) are weighted 1,3,1,3 and so
        // on, giving 4+21+0+15+8+9+6+27 = 90. That is a multiple of 10, so the code passes.
        for (int i = s.length() - 1; i >= 0; i--) {
            int digit = s.charAt(i) - '0';
            // A character that is not a digit is a format error, not a failed checksum.
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += (s.length() - 1 - i) % 2 == 1 ? 3 * digit : digit;
        }
        return sum % 10 == 0;
    }

    /** Decodes the digits after the start guard into {@code result}; returns where the end part begins. */
    protected abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder result)
            throws NotFoundException;

    /** Finds the end guard from {@code endStart}; returns its start and end offsets. */
    protected abstract int[] decodeEnd(BitArray row, int endStart) throws NotFoundException;

    abstract BarcodeFormat getBarcodeFormat();
}
